#!/usr/bin/env bash
# Build step (Maven generate-sources): unpacks the AARs that Maven copied to target/aars, runs Jetifier
# over SmartRefreshLayout, puts the AARs' classes on the class path (target/classes, test AARs in
# target/test-classes), runs Debian's aapt over the app's and the AARs' resources (R for the app,
# target/resources.ap_ for Robolectric) and writes each library's R class with the app's ids.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; A=$T/aar; GEN=$T/generated-sources/r
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
rm -rf "$A" "$GEN" "$T/r"; mkdir -p "$A" "$GEN" "$T/r" "$T/classes" "$T/test-classes"

jetify=()
for f in "$T"/aars/refresh-*.aar; do jetify+=("$f" "$T/aar/jetified-$(basename "$f")"); done
mkdir -p "$T/aar"
java -cp "$(ls "$T"/jetifier/*.jar | tr '\n' ':')" build/Jetify.java "${jetify[@]}"

unpack() { # AAR, classes folder
    local n; n=$(basename "$1" .aar); n=${n#jetified-}
    mkdir -p "$A/$n"; unzip -qo "$1" -d "$A/$n"
    for j in "$A/$n"/classes.jar "$A/$n"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$2"
    done
    return 0
}
for f in "$T"/aars/*.aar; do
    case $(basename "$f") in refresh-*) f="$T/aar/jetified-$(basename "$f")" ;; esac
    unpack "$f" "$T/classes"
done
for f in "$T"/test-aars/*.aar; do unpack "$f" "$T/test-classes"; done
rm -f "$T"/aar/jetified-*.aar

# aapt 1 takes no format= on android: attrs inside declare-styleable (constraintlayout)
perl -0pi -e 's/(<attr\b[^>]*name="android:[^"]*"[^>]*?)\s+format="[^"]*"/$1/g; s/(<attr\b[^>]*?)\s+format="[^"]*"([^>]*name="android:)/$1$2/g' "$A"/*/res/values/values.xml

res=(-S src/main/res)
for d in "$A"/*/res; do [ -d "$d" ] && res+=(-S "$d"); done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${res[@]}" \
    -J "$GEN" --output-text-symbols "$T/r" -F "$T/resources.ap_"

declare -A libs
for d in "$A"/*; do
    [ -s "$d/R.txt" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    libs[$pkg]="${libs[$pkg]:-} $d/R.txt"
done
for pkg in "${!libs[@]}"; do
    [ "$pkg" = com.fenrebex.curtain ] && continue
    out="$GEN/${pkg//.//}"; mkdir -p "$out"
    awk -v pkg="$pkg" -f build/rgen.awk "$T/r/R.txt" ${libs[$pkg]} > "$out/R.java"
done
