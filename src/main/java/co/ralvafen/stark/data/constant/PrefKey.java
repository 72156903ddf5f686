/*
 * Six fixed enum constants that serve as key names, lastRead among them.
 */
package co.ralvafen.stark.data.constant;

public enum PrefKey {
    incrementIndex, isLoading, isClosed, nextIndex, isEndChapter, lastRead;
}
