#!/usr/bin/env bash
# Puts the classes of the AAR libraries on the class path and makes R (and the resource
# package that Robolectric loads) from res/ with Debian's aapt. Run by Maven in generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/no-sourcepath
res_args=(-S res)
pkgs=()
for f in $T/aar-deps/*.aar; do
  d=$T/aar-x/$(basename "$f" .aar)/
  [ -d "$d" ] || { mkdir -p "$d"; unzip -q -o "$f" -d "$d"; }
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && { unzip -q -o "$j" -x 'META-INF/*' -d $T/classes 2>/dev/null || [ $? -eq 11 ]; }
  done
  if [ -s "$d/R.txt" ] && [ -d "$d/res" ]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d assets ] && assets=(-A assets)
aapt package -f -m --auto-add-overlay --extra-packages "$extra" -M AndroidManifest.xml "${res_args[@]}" \
  "${assets[@]}" -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/assets
android_custom_package=com.shots.android
PROPS
