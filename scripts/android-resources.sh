#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unzips the AARs' classes onto the class path and
# links src/main/res with the AARs' resources by Debian's aapt into R sources and a resource apk.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r" src/main/assets
res_args=()
packages="com.dorromex.ad:com.lanberia.library_weather:com.just.agentweb"
for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar/$name"
    unzip -q -o "$aar" -d "$dir"
    dest="$T/classes"
    case "$name" in monitor-*) dest="$T/test-classes" ;; esac
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$dest" -x "META-INF/*" 2>/dev/null || true
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest" -x "META-INF/*" 2>/dev/null || true; done
    # The old support library only lends its classes; its resources would clash with androidx.
    case "$name" in support-*|monitor-*) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt v1 rejects three forms in these AARs' resource XML.
        find "$dir/res" -name '*.xml' -path '*/values*' -exec perl -pi -e \
            's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g; s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*"\s+(name="android:)/<attr $1/g' {} +
        find "$dir/res" -name '*.xml' -path '*/layout*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
        res_args+=(-S "$dir/res")
    fi
    pkg=$(perl -ne 'print $1 if /package="([^"]+)"/' "$dir/AndroidManifest.xml")
    [ -n "$pkg" ] && packages="$packages:$pkg"
done
python3 scripts/jetify.py "$T/classes/com/scwang"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    -S src/main/res "${res_args[@]}" -A src/main/assets --extra-packages "$packages" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"
# The committed com/airbnb/lottie/R$string.java already has the binary name of the nested class.
perl -0pi -e 's/\n    public static final class string \{.*?\n    \}//s' "$T/generated-sources/r/com/airbnb/lottie/R.java"
