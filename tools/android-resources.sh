#!/usr/bin/env bash
# Prepares the Android side of the Maven build: puts the AARs' classes on the class paths,
# compiles src/main/res with the AARs' resources through Debian's aapt into R classes and
# resources.ap_, and tells Robolectric where they are.
# Usage: tools/android-resources.sh <target folder>
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
stage=$target/aar-res
gen=$target/generated-sources/r

rm -rf "$stage" "$gen" "$target/classes" "$target/test-classes" "$target/kotlin-classes" \
    "$target/kotlin-test-classes" "$target/kapt-classes"
mkdir -p "$stage" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

unpack_classes() { # aar, destination
    local tmp; tmp=$(mktemp -d)
    unzip -q -o "$1" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
    for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' -d "$2" 2>/dev/null
    done
    rm -rf "$tmp"
}

res_args=(-S "$root/src/main/res")
packages=()
for aar in "$target"/aar/main/*.aar; do
    unpack_classes "$aar" "$target/classes"
    name=$(basename "$aar" .aar)
    unzip -q -o "$aar" 'res/*' AndroidManifest.xml -d "$stage/$name" 2>/dev/null || true
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$stage/$name/AndroidManifest.xml" | head -1)")
    if [ -d "$stage/$name/res" ]; then
        # aapt v1 reads only <item type="id">, not aapt2's <id> tag.
        find "$stage/$name/res" -path '*/values*' -name '*.xml' \
            -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
        res_args+=(-S "$stage/$name/res")
    fi
done
for aar in "$target"/aar/test/*.aar; do
    unpack_classes "$aar" "$target/test-classes"
done

extra=$(printf '%s\n' "${packages[@]}" | grep -v '^$' | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" -I "$framework" "${res_args[@]}" \
    --extra-packages "$extra" -J "$gen" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.meldatro.apps.discountcalculator
PROPS
