#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AAR dependencies, puts their classes on the
# class path (target/classes; test-only AARs into target/test-classes), compiles and links the resources
# with Debian's aapt2 against framework-res (API 29) and writes R.java for every package that reads R.
# Usage: prepare.sh <basedir> <target> <extra-app-packages colon-separated>
set -euo pipefail
base=$1; target=$2; app_pkgs=$3
fw=/usr/share/android-framework-res/framework-res.apk
work=$target/aar; flat=$target/flat; gen=$target/generated-sources/r
mkdir -p "$work" "$flat" "$target/classes" "$target/test-classes" "$target/classes-aar" "$target/test-classes-aar"

unpack() { # $1 = aar dir, $2 = class output dir
  for a in "$1"/*.aar; do
    [ -e "$a" ] || continue
    n=$(basename "$a" .aar); d=$work/$n
    if [ ! -f "$d/.unpacked" ]; then
      mkdir -p "$d" && unzip -qo "$a" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$2" && unzip -qo "$j" -d "$2-aar"
      done
      if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        aapt2 compile --dir "$d/res" -o "$flat/lib-$n.zip"
      fi
      touch "$d/.unpacked"
    fi
  done
}
unpack "$target/aars/main" "$target/classes"
unpack "$target/aars/test" "$target/test-classes"

pkgs=()
for d in "$work"/*/; do
  if [ -s "$d/R.txt" ] && [ -f "$target/aars/main/$(basename "$d").aar" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(printf '%s:' "${pkgs[@]}")$app_pkgs

newest=$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" "$base/src/main/assets" -newer "$target/resources.ap_" 2>/dev/null | head -1 || true)
if [ ! -f "$target/resources.ap_" ] || [ -n "$newest" ] || [ ! -d "$gen" ]; then
  rm -f "$flat/app.zip"
  aapt2 compile --dir "$base/src/main/res" -o "$flat/app.zip"
  libs=()
  for z in "$flat"/lib-*.zip; do libs+=(-R "$z"); done
  assets=()
  [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
  rm -rf "$gen"; mkdir -p "$gen"
  aapt2 link -o "$target/resources.ap_" -I "$fw" --manifest "$base/src/main/AndroidManifest.xml" \
    --java "$gen" --extra-packages "$extra" --auto-add-overlay --no-version-vectors \
    "${assets[@]}" "${libs[@]}" -R "$flat/app.zip"
fi
