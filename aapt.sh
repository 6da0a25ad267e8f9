#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the support AARs, puts their classes into
# target/classes, has Debian's aapt make R (final ids) and target/resources.ap_, and writes
# Robolectric's test_config.properties for the binary resources.
set -e
target=$1
classes=$target/classes
mkdir -p "$classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res=()
pkgs=()
for a in "$target"/aar/*.aar; do
  d=${a%.aar}
  mkdir -p "$d"
  (cd "$d" && jar xf "$a")
  if [ -f "$d/classes.jar" ]; then (cd "$classes" && jar xf "$d/classes.jar"); fi
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
for a in "$target"/aar-test/*.aar; do
  unzip -p "$a" classes.jar > "$a.jar"
  (cd "$target/test-classes" && jar xf "$a.jar")
done
rm -rf "$classes/META-INF" "$target/test-classes/META-INF"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.yd.keshida\n' \
  "$PWD/src/main/AndroidManifest.xml" "$target/resources.ap_" \
  > "$target/test-classes/com/android/tools/test_config.properties"
