#!/usr/bin/env bash
# Unpacks the AAR dependencies (their classes onto the class path, their resources for aapt),
# links the app's resources with Debian's aapt into R and target/resources.ap_, and tells
# Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# The asset font AvenirLTStd-Book.ttf (FontsOverride) is a copy of a font this machine has.
mkdir -p "$T/assets"
cp /usr/share/fonts/truetype/dejavu/DejaVuSans.ttf "$T/assets/AvenirLTStd-Book.ttf"
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/aar-unpacked"
res_args=()
packages=()
for aar in "$T"/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$T/aar-unpacked/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
  fi
  if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true; fi
  for jar in "$dir"/libs/*.jar; do
    [ -e "$jar" ] && unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
  done
  if [ -d "$dir/res" ]; then
    # aapt v1 wants <item type="id" name="x"/> where newer AARs write <id name="x"/>
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" \
  -A "$T/assets" \
  -I "$FRAMEWORK" \
  ${extra:+--extra-packages "$extra"} \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=app.solletix
EOF
