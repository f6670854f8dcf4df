#!/usr/bin/env bash
# Unpacks the AARs' classes into the class path and compiles the app's resources with Debian's aapt:
# R.java for the app and the library packages, and the resource apk that Robolectric reads.
set -euo pipefail
T=${1:-target}; FW=/usr/share/android-framework-res/framework-res.apk
for kind in main test; do
    out=$T/classes; [ $kind = test ] && out=$T/test-classes; mkdir -p $out
    for aar in $T/aars/$kind/*.aar; do
        [ -e "$aar" ] || continue
        d=${aar%.aar}; rm -rf "$d"; mkdir -p "$d"
        unzip -q -o "$aar" classes.jar 'libs/*' 'res/*' 'assets/*' AndroidManifest.xml R.txt -d "$d" 2>/dev/null || true
        for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -q -o "$j" -x 'META-INF/*' -d $out; fi; done
    done
done
# SmartRefreshLayout 2.0.x is built on the support library: rename its references to AndroidX
python3 tools/jetify.py $T/classes/com/scwang
# AAR resources are written for aapt2; aapt (v1) needs three rewrites
for f in $T/aars/main/*/res/values*/*.xml; do
    [ -e "$f" ] || continue
    sed -E -i -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' "$f"
done
for f in $T/aars/main/*/res/*/*.xml; do
    case "$f" in */res/values*) continue;; esac
    sed -i 's#="@id/#="@+id/#g' "$f"
done
RES=(); [ -d src/main/res ] && RES+=(-S src/main/res)
ASSETS=(); [ -d src/main/assets ] && ASSETS+=(-A src/main/assets)
PKGS=()
for d in $T/aars/main/*/; do
    d=${d%/}
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
    [ -s "$d/R.txt" ] && PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" \
    -I $FW -J $T/generated-sources/r --extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)" -F $T/app-res.apk
mkdir -p $T/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$(cd $T && pwd)/app-res.apk" com.calrevia.orangecds > $T/test-classes/com/android/tools/test_config.properties
