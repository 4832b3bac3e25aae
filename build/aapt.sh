#!/bin/bash
# Build step of the pom (generate-sources): unpacks the AARs that Maven copied to target/aar and
# target/test-aar, puts their classes on the class paths, makes R and the resource apk with aapt,
# and writes Robolectric's test_config.properties.
# Usage: aapt.sh <target dir> <framework-res.apk>
set -e
t="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
res=(-S "$base/src/main/res")
pkgs=""
for kind in aar test-aar; do
    [ "$kind" = aar ] && classes="$t/classes" || classes="$t/test-classes"
    mkdir -p "$classes"
    for a in "$t/$kind"/*.aar; do
        [ -e "$a" ] || continue
        d="$t/$kind-x/$(basename "$a" .aar)"
        rm -rf "$d" && mkdir -p "$d"
        (cd "$d" && jar xf "$a")
        [ -f "$d/classes.jar" ] && (cd "$classes" && jar xf "$d/classes.jar")
        if [ "$kind" = aar ] && [ -d "$d/res" ]; then
            res+=(-S "$d/res")
            p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
            pkgs="$pkgs${pkgs:+:}$p"
        fi
    done
done
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay --extra-packages "$pkgs" \
    -M "$base/src/main/AndroidManifest.xml" "${res[@]}" -A "$base/src/main/assets" \
    -I "$2" -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.example.test3
PROPS
