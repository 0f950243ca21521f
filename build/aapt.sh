#!/usr/bin/env bash
# Run by pom.xml at generate-sources, once Maven has copied each AAR dependency into target/aars:
# puts each AAR's classes on the class path (androidx.test's, which Robolectric brings, on the test
# one only), makes R and the resource apk with Debian's aapt, and tells Robolectric where they are.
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
    "$(cd ../src/main && pwd)/AndroidManifest.xml" "$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
