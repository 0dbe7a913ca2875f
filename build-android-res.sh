#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has copied
# every AAR to target/aar/GROUP/ARTIFACT/VERSION/*.aar. Does what plain Maven cannot:
#   1. unpacks each AAR into target/aar-unpacked/ and puts its classes.jar (and libs/*.jar) on the class
#      path by unpacking them into target/classes (AAR classes.jar files hold no R classes);
#   2. compiles the app's resources and the libraries' resources with Debian's aapt into one resource APK
#      (target/resources.ap_), writes R.java for the app package, and a small R.java for every library
#      package whose classes extend the app's R classes (same numbers, one table);
#   3. writes com/android/tools/test_config.properties into target/test-classes so that Robolectric
#      (binary resource mode) finds the manifest, the resource APK and the package.
# Needs: apt-get install aapt android-framework-res   (framework-res.apk is Android 10 / API 29)
#   0. copies src/main/java to target/main-src, less the files of the pom's exclude list (oakai.excluded);
# Usage: build-android-res.sh PROJECT_DIR BUILD_DIR [EXCLUDED_FILES]
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd)
OUT=${2:-$BASE/target}
AARS=$OUT/aar
UNPACKED=$OUT/aar-unpacked
CLASSES=$OUT/classes
GEN=$OUT/generated-sources/r
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
JAVA=${JAVA_HOME:+$JAVA_HOME/bin/}java

if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then   # a fresh machine or CI, as root
    echo "build-android-res.sh: installing Debian's aapt and android-framework-res" >&2
    export DEBIAN_FRONTEND=noninteractive
    { apt-get install -y -q aapt android-framework-res || { apt-get update -q && apt-get install -y -q aapt android-framework-res; }; } >&2
  fi
  if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
    echo "build-android-res.sh: needs Debian's aapt and framework-res: apt-get install -y aapt android-framework-res" >&2
    exit 1
  fi
fi

# ---- 0. sources ---------------------------------------------------------------------------------------------
rm -rf "$OUT/main-src"; mkdir -p "$OUT"; cp -a "$BASE/src/main/java" "$OUT/main-src"
for f in ${3:-}; do rm -f "$OUT/main-src/$f"; done

unz() { # unz ZIP DEST : unzip if present, else the JDK's jar tool
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qqo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

# ---- 1. classes -------------------------------------------------------------------------------------------
# two versions of one library in target/aar means a version changed since the last build: stale files
dups=$(find "$AARS" -name '*.aar' -printf '%h\n' 2>/dev/null | xargs -rn1 dirname | sort | uniq -d)
if [ -n "$dups" ]; then echo "build-android-res.sh: several versions of $dups in $AARS: run 'mvn clean'" >&2; exit 1; fi

mkdir -p "$CLASSES" "$UNPACKED"
LIBDIRS=()
while IFS= read -r aar; do
  rel=${aar#$AARS/}; rel=${rel%/*}            # GROUP/PATH/ARTIFACT/VERSION
  id=$(echo "$rel" | tr '/' '_')
  d=$UNPACKED/$id
  LIBDIRS+=("$d")
  [ -f "$d/.done" ] && [ "$d/.done" -nt "$aar" ] && continue
  rm -rf "$d"; unz "$aar" "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    tmp=$(mktemp -d)
    unz "$j" "$tmp"
    # keep every library's Kotlin module file (top-level functions): they would overwrite each other
    if compgen -G "$tmp/META-INF/*.kotlin_module" >/dev/null; then
      mkdir -p "$CLASSES/META-INF"
      for m in "$tmp"/META-INF/*.kotlin_module; do cp "$m" "$CLASSES/META-INF/${id}__$(basename "$m")"; done
    fi
    rm -rf "$tmp/META-INF"
    cp -a "$tmp/." "$CLASSES/"
    rm -rf "$tmp"
  done
  touch "$d/.done"
done < <(find "$AARS" -name '*.aar' 2>/dev/null | sort)

# ---- 2. resources -----------------------------------------------------------------------------------------
RES_ARGS=(-S "$APP_RES")      # first -S wins: the app's resources override the libraries'
LIB_RES=()
PKGS=()
for d in "${LIBDIRS[@]}"; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
    LIB_RES+=("$d/res")
  fi
done

# aapt (v1) and the API 29 framework-res do not take some newer resource syntax: rewrite the library copies
"$JAVA" "$BASE/tools/FixRes.java" "${LIB_RES[@]}"

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
rm -rf "$GEN"; mkdir -p "$GEN"
# One resource table for the app and all libraries; R.java only for the app package (-m: package folders)
aapt package -f --auto-add-overlay \
  -M "$MANIFEST" "${RES_ARGS[@]}" \
  -I "$FW" \
  -F "$OUT/resources.ap_" -J "$GEN" -m

APP_R=$GEN/${APP_PKG//.//}/R.java
# androidx.core reads R.styleable.ColorStateListItem_android_lStar on API 31+; android:lStar was dropped
# (API 29 framework), so let that index name the library's own lStar attribute instead.
sed -i -E 's/^(\s*public static final int ColorStateListItem_lStar\s*=\s*([0-9]+);)/\1\n        public static final int ColorStateListItem_android_lStar=\2;/' "$APP_R"
# Library code reads its own R (androidx.appcompat.R$attr...). Instead of one full R.java per library
# (aapt --extra-packages: ~2.5 MB of source each), each library R class extends the app's: the JVM finds
# static fields in superclasses, so androidx.appcompat.R$attr.colorPrimary resolves to the app's field.
sed -i -E 's/^    public static final class ([a-z]+) \{/    public static class \1 {/' "$APP_R"
KINDS=$(sed -n -E 's/^    public static class ([a-z]+) \{.*/\1/p' "$APP_R")
for pkg in $(printf '%s\n' "${PKGS[@]}" | sort -u); do
  [ "$pkg" = "$APP_PKG" ] && continue
  mkdir -p "$GEN/${pkg//.//}"
  { echo "package $pkg;"
    echo "/** Generated by build-android-res.sh: every field is inherited from $APP_PKG.R. */"
    echo "public final class R {"
    echo "    private R() {}"
    for k in $KINDS; do echo "    public static final class $k extends $APP_PKG.R.$k {}"; done
    echo "}"; } > "$GEN/${pkg//.//}/R.java"
done

# ---- 3. Robolectric ---------------------------------------------------------------------------------------
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "build-android-res.sh: ${#LIBDIRS[@]} AARs, $(find "$GEN" -name R.java | wc -l) R.java files, $OUT/resources.ap_"
