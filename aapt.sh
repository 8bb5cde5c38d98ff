#!/usr/bin/env bash
# Run by Maven at generate-sources. Maven puts no AAR on a class path, so this unpacks the AARs
# that the dependency plugin copied to target/aars: their classes into target/classes (the
# test-only ones into target/test-classes), and their resources, with the app's, into one aapt
# run that writes R.java for the app and each library, and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf $t/aar-res
mkdir -p $t/classes $t/test-classes/com/android/tools $t/aar-res $t/generated-sources/r
res=()
pkgs=()
for aar in $t/aars/main/*.aar $t/aars/test/*.aar; do
    case $aar in */test/*) out=$t/test-classes ;; *) out=$t/classes ;; esac
    dir=$t/aar-res/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    [ $out = $t/classes ] || continue
    if [ -d "$dir/res" ]; then
        # Debian's aapt (v1) reads <id name="x"/> only in its older form.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's/<id name="([^"]*)" *\/>/<item type="id" name="\1"\/>/g' {} +
        res+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.weltadex.freeyourselevenguide
EOF
