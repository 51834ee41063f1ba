#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources:  tools/build-res.sh <basedir> <build dir>
#  1) unzips the AARs that maven-dependency-plugin:copy-dependencies put in target/aar-files/{main,test}
#     and puts their classes on the class path (main -> target/classes, test -> target/test-classes),
#     SmartRefreshLayout's android.support names mapped to androidx (tools/Jetify.java);
#  2) fixes aapt2-only syntax in the AARs' res/ (tools/AarResFix.java);
#  3) builds a small "android" include apk with the framework resources newer than Debian's
#     framework-res.apk (API 29), e.g. attr android:lStar that androidx.core >= 1.7 declares or
#     color android:system_neutral1_600 that material 1.12 uses (tools/FrameworkShim.java, read
#     from the android-all jar's android.R);
#  4) runs Debian's aapt once over the app's res/ plus every AAR's res/, writing R.java files
#     (app R package + extra packages + one per AAR package) and the resources .ap_ for Robolectric.
set -euo pipefail
B=$(cd "${1:-.}" && pwd); T=${2:-$B/target}; mkdir -p "$T"; T=$(cd "$T" && pwd)
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
ANDROID_ALL=${ANDROID_ALL:-$HOME/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar}
AAPT=${AAPT:-aapt}
MANIFEST=${MANIFEST:-$B/src/main/AndroidManifest.xml}
R_PACKAGE=${R_PACKAGE:-app.res}
EXTRA_R_PACKAGES=${EXTRA_R_PACKAGES:-com.lanviza.ishome}
for f in "$FW" "$ANDROID_ALL"; do [ -f "$f" ] || { echo "missing $f (apt-get install aapt android-framework-res)" >&2; exit 1; }; done
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }

# 1. unzip AARs, classes onto the class path
rm -rf "$T/aar"
mkdir -p "$T/classes" "$T/test-classes"
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for a in "$T/aar-files/$scope"/*.aar; do
    [ -f "$a" ] || continue
    d=$T/aar/$scope/$(basename "$a" .aar); mkdir -p "$d"
    (cd "$d" && jar xf "$a")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$out" && jar xf "$j")
    done
  done
  rm -f "$out/META-INF/MANIFEST.MF"
done
# SmartRefreshLayout's kernel is built on android.support: point it at androidx as Jetifier does in the Android build
[ -d "$T/classes/com/scwang/smart/refresh" ] && java "$B/tools/Jetify.java" "$T/classes/com/scwang/smart/refresh"
# SmartRefreshLayout 2 is built on android.support: its names are mapped to androidx as Android's
# build does with enableJetifier (tools/Jetify.java)
java "$B/tools/Jetify.java" "$T/classes/com/scwang"

# 2. + 4. collect res dirs and R packages of the AARs that have resources
S_ARGS=(-S "$B/src/main/res"); LIB_RES=(); PKGS=()
[ -n "$EXTRA_R_PACKAGES" ] && PKGS+=("$EXTRA_R_PACKAGES")
for d in "$T"/aar/main/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  # android.support's res repeats androidx.core's attrs in other formats; only its classes are needed
  case "$(basename "$d")" in com.android.support__*) continue;; esac
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  LIB_RES+=("${d%/}/res"); S_ARGS+=(-S "${d%/}/res"); PKGS+=("$pkg")
done
[ ${#LIB_RES[@]} -gt 0 ] && java "$B/tools/AarResFix.java" "${LIB_RES[@]}"

# 3. framework shim (resources newer than framework-res.apk, at their real ids)
SHIM=$T/fwshim
if [ ! -f "$SHIM/shim.apk" ]; then
  mkdir -p "$SHIM"
  "$AAPT" dump resources "$FW" 2>/dev/null \
    | grep -oE 'spec resource 0x01[0-9a-f]{6} android:[a-z]+/[A-Za-z0-9_.]+' \
    | awk '{print substr($4, 9)}' > "$SHIM/framework-res-names.txt"
  java "$B/tools/FrameworkShim.java" "$ANDROID_ALL" "$SHIM/framework-res-names.txt" "$SHIM"
  "$AAPT" package -f -x -M "$SHIM/AndroidManifest.xml" -S "$SHIM/res" -F "$SHIM/shim.apk"
fi

# 4. aapt
mkdir -p "$T/generated-sources/r" "$T/res"; rm -rf "$T/generated-sources/r"/*
ASSETS=(); [ -d "$B/src/main/assets" ] && ASSETS=(-A "$B/src/main/assets")
EXTRA=$(IFS=:; echo "${PKGS[*]}")
CMD=("$AAPT" package -f -m --auto-add-overlay --no-version-vectors
  -M "$MANIFEST" "${S_ARGS[@]}" "${ASSETS[@]}"
  -I "$FW" -I "$SHIM/shim.apk"
  --custom-package "$R_PACKAGE" ${EXTRA:+--extra-packages "$EXTRA"}
  -J "$T/generated-sources/r" -F "$T/res/resources.ap_")
echo "${CMD[@]}" > "$T/res/aapt-command.txt"
# aapt warns per lookup that the shim's tables are longer than framework-res's, and per shim attr
# in a styleable comment: drop those harmless lines
"${CMD[@]}" 2> >(grep -v -e 'ResourceType W' -e 'Package not found for resource #0101' >&2)
# aapt 1 wants attr as type 0x01; the code's numbers have anim there and attr at 0x04
java "$B/tools/TypeIdSwap.java" "$T/res/resources.ap_" "$T/generated-sources/r"
echo "aapt: wrote $T/res/resources.ap_ and R.java for $R_PACKAGE${EXTRA:+:$EXTRA}"
