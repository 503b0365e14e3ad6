#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after
# maven-dependency-plugin:build-classpath has written the AAR lists.
#
#  1. unpacks every AAR (main: target/aar/NN-name, test: target/aar-test/NN-name)
#  2. puts each AAR's classes.jar (+ libs/*.jar) on the class path by extracting it
#     into target/classes (main AARs) or target/test-classes (test-only AARs)
#  3. runs Debian's aapt (v1) once over the app's res + every AAR's res, giving
#     - target/generated-sources/aapt/**/R.java for the app package and for every
#       AAR package whose classes use their own R (--extra-packages)
#     - target/resources.ap_ (binary resources + compiled manifest)
#  4. writes com/android/tools/test_config.properties into target/test-classes so
#     Robolectric (binary resources mode) loads target/resources.ap_
#
# Everything is keyed on timestamps, so a second build with no change does almost
# nothing and leaves R.java untouched (no forced recompilation).
set -euo pipefail

: "${BUILD_DIR:?}" "${CLASSES_DIR:?}" "${TEST_CLASSES_DIR:?}" "${GEN_DIR:?}"
: "${AAR_LIST:?}" "${AAR_TEST_LIST:?}" "${MANIFEST:?}" "${RES_DIR:?}" "${ASSETS_DIR:?}"
FRAMEWORK_RES="${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
AAPT="${AAPT:-aapt}"

die() { echo "android-res.sh: $*" >&2; exit 1; }
command -v "$AAPT" >/dev/null || die "aapt not found: apt-get install -y aapt"
command -v unzip  >/dev/null || die "unzip not found: apt-get install -y unzip"
[ -f "$FRAMEWORK_RES" ] || die "$FRAMEWORK_RES missing: apt-get install -y android-framework-res"
[ -f "$MANIFEST" ] || die "no manifest at $MANIFEST"

mkdir -p "$BUILD_DIR/aar" "$BUILD_DIR/aar-test" "$CLASSES_DIR" "$TEST_CLASSES_DIR"

# read "path:path:..." written by dependency:build-classpath (empty file => none)
read_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | sed '/^$/d' || true; }

# unpack_aars LIST_FILE UNPACK_ROOT CLASS_DEST  -> prints the unpacked dirs in order
unpack_aars() {
  local list="$1" root="$2" dest="$3" i=0 aar dir probe pkg jar
  for aar in $(read_list "$list"); do
    i=$((i + 1))
    dir="$root/$(printf '%02d' "$i")-$(basename "$aar" .aar)"
    if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      # package of the library, and whether its classes use <package>.R
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      echo "$pkg" > "$dir/.package"
      if [ -f "$dir/classes.jar" ] && { unzip -p "$dir/classes.jar" '*.class' 2>/dev/null || true; } \
           | grep -a -q "${pkg//.//}/R\\$"; then echo "$pkg" > "$dir/.rpackage"; fi
      # one class of this AAR, to notice a wiped target/classes later
      probe=$( { [ -f "$dir/classes.jar" ] && unzip -Z1 "$dir/classes.jar" | grep '\.class$' | head -1; } || true)
      echo "$probe" > "$dir/.probe"
      rm -f "$dir/.extracted"
      touch "$dir/.unpacked"
    fi
    probe=$(cat "$dir/.probe")
    if [ ! -f "$dir/.extracted" ] || { [ -n "$probe" ] && [ ! -f "$dest/$probe" ]; }; then
      for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$dest"; fi
      done
      rm -f "$dest/META-INF/MANIFEST.MF"
      touch "$dir/.extracted"
    fi
    echo "$dir"
  done
}

unpack_aars "$AAR_LIST" "$BUILD_DIR/aar" "$CLASSES_DIR" > "$BUILD_DIR/aar/dirs.txt"
unpack_aars "$AAR_TEST_LIST" "$BUILD_DIR/aar-test" "$TEST_CLASSES_DIR" > "$BUILD_DIR/aar-test/dirs.txt"
mapfile -t MAIN_AARS < "$BUILD_DIR/aar/dirs.txt"

# aapt arguments: app res first (it wins), then each AAR's res in Maven's order as overlays
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
args=(package -f -m --auto-add-overlay
      -M "$MANIFEST" -I "$FRAMEWORK_RES")
[ -d "$RES_DIR" ] && args+=(-S "$RES_DIR")
extra=()
inputs=("$MANIFEST" "$AAR_LIST")
[ -d "$RES_DIR" ] && inputs+=("$RES_DIR")
[ -d "$ASSETS_DIR" ] && { args+=(-A "$ASSETS_DIR"); inputs+=("$ASSETS_DIR"); }
for dir in "${MAIN_AARS[@]}"; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then args+=(-S "$dir/res"); fi
  if [ -d "$dir/assets" ]; then args+=(-A "$dir/assets"); fi
  if [ -f "$dir/.rpackage" ]; then
    p=$(cat "$dir/.rpackage")
    [ "$p" != "$APP_PKG" ] && [[ " ${extra[*]-} " != *" $p "* ]] && extra+=("$p")
  fi
  inputs+=("$dir/.unpacked")
done
if [ ${#extra[@]} -gt 0 ]; then args+=(--extra-packages "$(IFS=:; echo "${extra[*]}")"); fi

APK="$BUILD_DIR/resources.ap_"
if [ ! -f "$APK" ] || [ -n "$(find "${inputs[@]}" -newer "$APK" -print -quit)" ]; then
  tmp="$BUILD_DIR/aapt-tmp"; rm -rf "$tmp"; mkdir -p "$tmp/gen"
  "$AAPT" "${args[@]}" -J "$tmp/gen" -F "$tmp/resources.ap_"
  # copy R.java files only when their content changed, so javac sees no change otherwise
  (cd "$tmp/gen" && find . -name '*.java') | while read -r f; do
    if ! cmp -s "$tmp/gen/$f" "$GEN_DIR/$f"; then
      mkdir -p "$(dirname "$GEN_DIR/$f")"; cp "$tmp/gen/$f" "$GEN_DIR/$f"
    fi
  done
  # drop R.java of packages no longer generated
  if [ -d "$GEN_DIR" ]; then
    (cd "$GEN_DIR" && find . -name '*.java') | while read -r f; do
      [ -f "$tmp/gen/$f" ] || rm -f "$GEN_DIR/$f"
    done
  fi
  mv -f "$tmp/resources.ap_" "$APK"
  rm -rf "$tmp"
  echo "android-res.sh: aapt -> $APK; R for $APP_PKG ${extra[*]-}"
fi
mkdir -p "$GEN_DIR"

# Robolectric's build-system API (same keys as the Android Gradle plugin writes)
cfg_dir="$TEST_CLASSES_DIR/com/android/tools"; mkdir -p "$cfg_dir"
cfg="$cfg_dir/test_config.properties"
{
  echo "android_merged_manifest=$MANIFEST"
  echo "android_resource_apk=$APK"
  [ -d "$ASSETS_DIR" ] && echo "android_merged_assets=$ASSETS_DIR"
  echo "android_custom_package=$APP_PKG"
} > "$cfg.new"
if cmp -s "$cfg.new" "$cfg"; then rm -f "$cfg.new"; else mv -f "$cfg.new" "$cfg"; fi
