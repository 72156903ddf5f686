#!/usr/bin/env bash
# The Android build steps Maven lacks. exec-maven-plugin runs it in generate-sources as
#   android-prep.sh <basedir> <target> [files left out]
# after maven-dependency-plugin has listed the resolved AAR files in <target>/aar/main.path and test.path.
#  1. AAR classes (classes.jar, libs/*.jar) -> target/classes (main AARs), target/test-classes (test-only AARs)
#  2. aapt: app res + each AAR's res -> R.java for the app and every AAR package, and the resource apk
#  3. Robolectric's com/android/tools/test_config.properties (binary resources mode)
#  4. kotlin-android-extensions compiler plugin, un-shaded for kotlin-maven-plugin's compiler
#  5. target/src: src/main/java and stubs/java without the files the pom leaves out
set -euo pipefail
base=$1 target=$2 leave_out=${3:-}
fw=/usr/share/android-framework-res/framework-res.apk   # Android 10, API 29
manifest=$base/src/main/AndroidManifest.xml

if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$fw" ]; then
  echo "[android-prep] installing aapt, android-framework-res, unzip"
  sudo=; [ "$(id -u)" = 0 ] || sudo=sudo
  $sudo apt-get update -qq
  DEBIAN_FRONTEND=noninteractive $sudo apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi

# 1. unpack each listed AAR to target/aar/<main|test>/<name>/ and its classes into a class folder;
#    <main|test>.files remembers what was put there, so a dropped or changed AAR leaves nothing behind
explode() {  # <main|test> <class folder>
  local dir=$target/aar/$1 list=$target/aar/$1.files f aar jar
  if [ -f "$list" ]; then (cd "$2" && xargs -r -d '\n' rm -f < "$list"); fi
  rm -rf "$dir" "$list"; mkdir -p "$dir" "$2"
  [ -f "$target/aar/$1.path" ] || return 0
  for f in $(tr ':' ' ' < "$target/aar/$1.path"); do
    aar=$dir/$(basename "$f" .aar)
    unzip -qo "$f" -d "$aar"
    for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qo "$jar" -d "$2"
      unzip -Z1 "$jar" | grep -v '/$' >> "$list" || true
    done
  done
  rm -f "$2"/META-INF/MANIFEST.MF "$2"/META-INF/*.SF "$2"/META-INF/*.RSA "$2"/META-INF/*.DSA "$2"/module-info.class
}
explode main "$target/classes"
explode test "$target/test-classes"
# aapt 1 reads <attr name="android:x" format="y"/> inside a declare-styleable as a new definition of android:x
# ("already defined", e.g. constraintlayout 2.x): drop the format, as aapt2 does
find "$target/aar/main" -path '*/res/values*/*.xml' -exec sed -i -E \
  -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
  -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' {} +

# 2. aapt: the app's res first (it wins), then each AAR's res as an overlay
res=(-S "$base/src/main/res")
pkgs=()
for aar in "$target"/aar/main/*/; do
  if [ -d "${aar}res" ] && [ -n "$(ls -A "${aar}res")" ]; then res+=(-S "${aar}res"); fi
  if [ -s "${aar}R.txt" ]; then   # the AAR has resources, so its classes use <its package>.R
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${aar}AndroidManifest.xml" | head -1)")
  fi
done
gen=$target/generated-sources/aapt
rm -rf "$gen"; mkdir -p "$gen"
assets=$base/src/main/assets
[ -d "$assets" ] || { assets=$target/no-assets; mkdir -p "$assets"; }
pkgs+=(com.facebook)   # the app imports com.facebook.R; Facebook 7.1.0 AARs are com.facebook.core/common/login
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$manifest" -I "$fw" "${res[@]}" -A "$assets" \
  -J "$gen" ${extra:+--extra-packages "$extra"} -F "$target/resources.ap_"

# 3. Robolectric test config
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_merged_assets=$assets
android_resource_apk=$target/resources.ap_
android_custom_package=$app_pkg
EOF

# 4. Maven Central's kotlin-android-extensions is built for the shaded compiler (org.jetbrains.kotlin.com.intellij),
#    kotlin-maven-plugin runs the unshaded one (com.intellij)
java "$base/tools/Unshade.java" "$target/kotlin-plugins/kotlin-android-extensions.jar" \
     "$target/kotlin-plugins/android-extensions-compiler.jar"
# 5. the compile set
rm -rf "$target/src"; mkdir -p "$target/src"
for root in "$base/src/main/java" "$base/stubs/java"; do
  [ -d "$root" ] && cp -r "$root/." "$target/src/"
done
(cd "$target/src" && for f in $leave_out; do rm -rf $f; done)
echo "[android-prep] $(ls "$target/aar/main" | wc -l) main AARs, $(ls "$target/aar/test" | wc -l) test AARs;" \
     "R for $app_pkg and ${#pkgs[@]} library packages"
