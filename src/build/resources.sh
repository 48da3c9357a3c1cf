#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (pom.xml). Maven puts no AAR on a class path, so this
# unpacks the androidx AARs that maven-dependency-plugin copied: their classes go into
# target/classes (the test AARs' into target/test-libs), and Debian's aapt builds R for the app
# and for every AAR's package, and the resource APK that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/../.."
root=$(pwd)
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf target/aar target/generated-sources/r
mkdir -p target/aar target/classes target/test-libs target/generated-sources/r
res=()
packages=()
for aar in target/aar-main/*.aar target/aar-test/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$root/target/aar/$name
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$root/$aar")
    if [[ $aar == target/aar-test/* ]]; then
        cp "$dir/classes.jar" "target/test-libs/$name.jar"
        continue
    fi
    (cd target/classes && jar xf "$dir/classes.jar")
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res[@]}" -A src/main/assets --extra-packages "$extra" \
    -J target/generated-sources/r -F target/resources.ap_
