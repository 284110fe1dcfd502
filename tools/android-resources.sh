#!/usr/bin/env bash
# Android resource/AAR step of the Maven build (run by exec-maven-plugin in generate-sources).
#
#  1. unpack every AAR listed by `dependency:build-classpath` into $AARS_DIR/<artifact>-<version>/
#     (maven-dependency-plugin cannot unpack *.aar itself: "No such archiver: 'aar'")
#  2. extract each AAR's classes.jar (+ libs/*.jar) into $CLASSES_DIR, and the test-scope AARs'
#     into $TEST_CLASSES_DIR, so that they are on javac's and surefire's classpath
#  3. aapt (v1, Debian package "aapt") compiles the app's res/ together with every AAR's res/,
#     writing R.java for the app package and for every AAR package (--extra-packages),
#     plus the resource APK that Robolectric loads (binary resources mode).
#
# Required environment (set in pom.xml): AAR_LIST TEST_AAR_LIST AARS_DIR CLASSES_DIR
#   TEST_CLASSES_DIR MANIFEST APP_RES GEN_DIR RES_APK
# Optional: TMP_DIR (created for the tests' java.io.tmpdir), APP_ASSETS (packed into the APK when the folder exists; Robolectric 4.18.1 reads assets
#   from the APK only), AAPT (default aapt), ANDROID_JAR (default Debian's framework-res.apk), JAR (default jar;
#   only used when `unzip` is not installed - unzip is ~10x faster than starting a JVM per archive)
set -euo pipefail

AAPT=${AAPT:-aapt}
ANDROID_JAR=${ANDROID_JAR:-/usr/share/android-framework-res/framework-res.apk}
JAR=${JAR:-jar}

die() { echo "android-resources.sh: $*" >&2; exit 1; }
command -v "$AAPT" >/dev/null || die "'$AAPT' not found (apt-get install aapt)"
[ -f "$ANDROID_JAR" ] || die "$ANDROID_JAR missing (apt-get install android-framework-res)"
# extract ZIP $1 into directory $2
if command -v unzip >/dev/null; then
  extract() { unzip -q -o "$1" -d "$2"; }
else
  command -v "$JAR" >/dev/null || die "neither unzip nor '$JAR' (JDK) found"
  extract() { (cd "$2" && "$JAR" xf "$1"); }
fi

# $1 = file written by dependency:build-classpath (paths joined with ':', no trailing newline),
# $2 = dest dir for the classes. AARs already unpacked (main scope, listed again in the test list) are skipped.
unpack_aars() {
  local list=$1 classes=$2 aar name dir j aars=()
  [ -s "$list" ] || return 0
  mkdir -p "$classes"
  IFS=: read -r -a aars < "$list" || true
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$AARS_DIR/$name"
    [ -d "$dir" ] && continue
    mkdir -p "$dir"
    extract "$aar" "$dir"
    echo "$dir" >> "$AARS_DIR/order.txt"
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] || continue
      extract "$j" "$classes"
    done
    rm -rf "$classes/META-INF/MANIFEST.MF"
  done
}

[ -z "${TMP_DIR:-}" ] || mkdir -p "$TMP_DIR"
rm -rf "$AARS_DIR"; mkdir -p "$AARS_DIR"; : > "$AARS_DIR/order.txt"
unpack_aars "$AAR_LIST" "$CLASSES_DIR"
main_count=$(wc -l < "$AARS_DIR/order.txt")
unpack_aars "$TEST_AAR_LIST" "$TEST_CLASSES_DIR"

# -S order: app first (first match wins), then the main-scope AARs in Maven's resolution order
res_args=(-S "$APP_RES")
packages=()
while read -r dir; do
  pkg=$(sed -n "s/.*package=[\"']\([^\"']*\)[\"'].*/\1/p" "$dir/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
done < <(head -n "$main_count" "$AARS_DIR/order.txt")
extra=$(IFS=:; echo "${packages[*]}")
asset_args=()
if [ -n "${APP_ASSETS:-}" ] && [ -d "$APP_ASSETS" ]; then asset_args=(-A "$APP_ASSETS"); fi

rm -rf "$GEN_DIR"; mkdir -p "$GEN_DIR" "$(dirname "$RES_APK")"; rm -f "$RES_APK"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  "${res_args[@]}" \
  ${asset_args[@]+"${asset_args[@]}"} \
  -I "$ANDROID_JAR" \
  -J "$GEN_DIR" \
  -F "$RES_APK" \
  ${extra:+--extra-packages "$extra"}
