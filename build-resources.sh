#!/usr/bin/env bash
# Run by Maven in generate-sources, after the AARs are copied to target/aar. Unpacks each AAR and puts
# its classes in target/classes (test scope: target/test-classes), then has aapt build R for the app
# and for every AAR's package, and the resource apk that Robolectric reads.
set -eu
cd "$(dirname "$0")/target"
res=(-S ../src/main/res)
packages=()
for aar in aar/*/*.aar; do
  dir=aar/unpacked/$(basename "$aar" .aar)
  case $aar in aar/test/*) classes=test-classes ;; *) classes=classes ;; esac
  rm -rf "$dir" && mkdir -p "$dir" "$classes" && unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$classes"; fi
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
