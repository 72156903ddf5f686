/*
 * A View.OnClickListener that forwards each click, with the view, to one Listener, along with the
 * fixed callbackId it was built with. This lets a single Listener serve many views and tell them
 * apart by id.
 */
package co.ralvafen.stark.generated.callback;

// callbacks
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener listener;
    final int callbackId;
    public OnClickListener(Listener listener, int callbackId) {
        this.listener = listener;
        this.callbackId = callbackId;
    }
    @Override
    public void onClick(android.view.View view) {
        listener._internalCallbackOnClick(callbackId, view);
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View view);
    }
}
