#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aars (one folder per artifact), puts its classes.jar's
# classes in target/classes, then runs Debian's aapt once over the app's resources and every AAR's
# res/: R for the app and for each library package, and the resource APK that Robolectric loads.
set -e
t=$1
res=(); pk=()
mkdir -p "$t/classes" "$t/generated-sources/r"
for a in "$t"/aars/*.aar; do
  d=${a%.aar}
  rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "$a")
  [ -f "$d/classes.jar" ] && (cd "$t/classes" && jar xf "$d/classes.jar")
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pk+=("$p")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$(IFS=:; echo "${pk[*]}")"
