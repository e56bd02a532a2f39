#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): unpacks the AAR dependencies that
# copy-dependencies put in target/aars, puts their classes in target/classes, and links the
# app's resources with theirs through Debian's aapt into R.java and a resource package that
# Robolectric loads.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="${1:-$base/target}"
aars="$t/aars"; un="$t/aar"; gen="$t/generated-sources/r"
rm -rf "$un" "$gen"; mkdir -p "$un" "$gen" "$t/classes" "$t/test-classes/com/android/tools"
res_args=(); pkgs=()
for a in "$aars"/*.aar; do
  n=$(basename "$a" .aar); d="$un/$n"; mkdir -p "$d"
  (cd "$d" && jar xf "$a")
  [ -f "$d/classes.jar" ] && (cd "$t/classes" && jar xf "$d/classes.jar")
  if [ -d "$d/res" ]; then
    # Debian's aapt rejects <id name="x"/> in values; the item form means the same.
    { grep -rl "<id name=" "$d/res" || true; } | xargs -r sed -i -E 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g'
    res_args+=(-S "$d/res")
  fi
  p=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --custom-package com.eastlink.tivostream --extra-packages "$extra" \
  -J "$gen" -F "$t/app-resources.apk"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$t/app-resources.apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.eastlink.tivostream
P
