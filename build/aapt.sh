#!/usr/bin/env bash
# Run by pom.xml once the AARs are in target/aars: unpacks their classes (androidx.test's on the
# test class path only), makes R and the resources with aapt, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/../target"
res=()
packages=()
for aar in aars/*.aar; do
    dir=aar/$(basename "$aar" .aar)
    classes=classes
    [[ $aar == aars/androidx.test.* ]] && classes=test-classes
    mkdir -p "$dir" "$classes"
    (cd "$dir" && jar xf "../../$aar")
    (cd "$classes" && jar xf "../$dir/classes.jar")
    [[ $classes == test-classes ]] && continue
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
    -J generated-sources/r -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
    "$PWD/../src/main/AndroidManifest.xml" "$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
