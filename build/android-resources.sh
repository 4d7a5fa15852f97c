#!/usr/bin/env bash
# Puts the AARs' classes on the class paths and runs aapt once: R for the app and every AAR
# package, and the resource package Robolectric reads (test_config.properties).
set -euo pipefail
target=$1
gen=$2
work=$target/aar
rm -rf "$work/unpacked" "$gen"
mkdir -p "$work/unpacked" "$gen" "$target/classes" "$target/test-classes"
res_args=()
packages=()
for scope in main test; do
    [ "$scope" = main ] && classes=$target/classes || classes=$target/test-classes
    for aar in "$work/$scope"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$work/unpacked/$(basename "$aar" .aar)
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$classes"
        done
        if [ "$scope" = main ]; then
            [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res_args[@]}" \
    --extra-packages "$extra" \
    -J "$gen" \
    -F "$target/resources.ap_"
