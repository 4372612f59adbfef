#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes go into
# target/classes (so both class paths have them), their res/ and assets/ into one aapt link with
# the app's own. aapt writes R.java for the app and each library package, and the resource APK
# that Robolectric loads through com/android/tools/test_config.properties.
set -euo pipefail
out=target
mkdir -p "$out/classes/com/android/tools" "$out/generated-sources/r"
res=(-S src/main/res)
assets=(-A src/main/assets)
packages=()
for aar in "$out"/aars/*.aar; do
    dir="$out/aar/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d "$out/classes"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
    if [ -d "$dir/assets" ]; then
        assets+=(-A "$dir/assets")
    fi
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/$out/resources.ap_" \
    > "$out/classes/com/android/tools/test_config.properties"
