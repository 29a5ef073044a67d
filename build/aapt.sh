#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the aars that copy-dependencies left in
# target/aar, puts their classes into target/classes, makes R with Debian's aapt from
# src/main/res and the aars' res/, packs the resource apk, and tells Robolectric where both are.
set -euo pipefail
cd "$(dirname "$0")/.."
t="$PWD/target"
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=(-S src/main/res)
extra=()
for aar in "$t"/aar/*.aar; do
  d="$t/aar-x/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes"
  if [ -d "$d/res" ]; then
    # Debian's aapt wants <item type="id"> where the aars write <id>.
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name=("[^"]*") */>#<item type="id" name=\1/>#g' {} +
    res+=(-S "$d/res")
  fi
  # androidx code calls its own R classes: aapt writes one for each aar that has resources.
  if [ -s "$d/R.txt" ]; then
    extra+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${extra[*]}")" \
  -J "$t/generated-sources/r" -F "$t/app.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/app.ap_
PROPS
