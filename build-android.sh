#!/usr/bin/env bash
# Build step run by Maven (antrun): unpacks each AAR, puts its classes on the class path and runs
# Debian's aapt over the app's and the AARs' resources (R.java for every package, plus the APK of
# resources, manifest and assets that Robolectric reads).
# Usage: build-android.sh AAR_DIR GEN_DIR CLASSES_DIR RESOURCES_APK
set -euo pipefail
aars=$1 gen=$2 classes=$3 apk=$4
mkdir -p "$gen" "$classes"
res=() pkgs=()
for aar in "$aars"/*.aar; do
    dir="$aars/unpacked/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$classes"
    done
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" -A src/main/assets -J "$gen" -F "$apk" --extra-packages "$extra"
