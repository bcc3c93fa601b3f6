#!/usr/bin/env bash
# Android step of the Maven build, run by maven-antrun-plugin in generate-sources. Needs
# `apt-get install -y aapt android-framework-res unzip` (Debian's aapt 10, framework API 29).
#  0. jetifies the AARs compiled against android.support (JETIFIER_CP: the antrun plugin's class path);
#  1. unpacks every AAR that maven-dependency-plugin copied to target/aar-files; their classes.jar
#     and libs/*.jar go into target/classes, where javac, kotlinc and Surefire all see them;
#  2. generates res values/public.xml that pins every id of the committed R.java;
#  3. runs aapt over the app's res/ and every AAR's res/ against framework-res.apk: an R class for
#     com.zennedor.library and for every AAR package (compiled into target/classes), and
#     target/resources.ap_, the binary resources Robolectric loads;
#  4. writes com/android/tools/test_config.properties for Robolectric into target/test-classes.
set -euo pipefail
cd "$(dirname "$0")/.."

APP_PKG=com.zennedor.foodworkshopuser
R_PKG=com.zennedor.library              # aapt writes its R here (the app's own R.java is committed)
APP_R=src/main/java/com/zennedor/foodworkshopuser/R.java
RES=src/main/res
MANIFEST=src/main/AndroidManifest.xml
FW=/usr/share/android-framework-res/framework-res.apk
T=target

if ! command -v aapt >/dev/null || [ ! -f "$FW" ] || ! command -v unzip >/dev/null; then
  echo "android-res.sh: run: apt-get install -y aapt android-framework-res unzip" >&2; exit 1
fi

# 0. SmartRefreshLayout is served compiled against android.support: jetify it
mkdir -p "$T/aar-jetified"
for f in "$T"/aar-files/io.github.scwang90.*.aar; do
  j="$T/aar-jetified/$(basename "$f")"
  [ "$j" -nt "$f" ] || java -cp "$JETIFIER_CP" build/Jetify.java "$f" "$j"
done

# 1. AARs -> target/aar/<group.artifact>/ ; their jars -> target/classes
rm -rf "$T/aar" "$T/generated-res" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-res/values" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
resdirs=() pkgs=()
for f in "$T"/aar-files/*.aar; do
  d="$T/aar/$(basename "$f" .aar)"
  [ -f "$T/aar-jetified/$(basename "$f")" ] && f="$T/aar-jetified/$(basename "$f")"
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  [ -d "$d/res" ] && resdirs+=(-S "$d/res")
  # an R class for every AAR with resource symbols (R.txt lists its own and its dependencies')
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
done

# What aapt 10 (API 29) cannot take from the AARs' res/ (aapt2 can):
#  - <id name=".."/> (aapt2's tag), format="" on a framework attr inside a declare-styleable;
#  - dimens written as fractions ("30%", material >= 1.6);
#  - android:lStar (API 31, core >= 1.7) and res dirs qualified -v30 and up (material >= 1.5
#    uses @android:color/system_* there). Without these the three lines are no-ops.
find "$T/aar" -path '*/res/*-v3[0-9]*' -prune -exec rm -rf {} +
find "$T/aar" -path '*/res/*.xml' -exec sed -i -E -e 's#<attr name="android:lStar"/>##g' -e 's#android:lStar="[^"]*"##g' {} +
find "$T/aar" -path '*/res/values*/*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +

# 2. values/public.xml pins every id of the committed R.java (styleables are not resources; a
#    style field Foo_Bar maps back to the name used in res/, e.g. Foo.Bar). aapt 10 aborts with
#    "First type is not attr!" if a type other than attr gets type id 0x01, so every other resource
#    type gets a pinned placeholder entry at a free type id (>= 0x02) and 0x01 stays empty.
#    A name of R.java that no res/ dir defines yet becomes a placeholder (@null, or an empty style),
#    so that res/ can be brought in bit by bit. ids.xml declares every R.id and every @+id of any
#    res/ dir (aapt 10 rejects a layout that uses @id/x above the view that declares @+id/x).
G="$T/generated-res/values"
{ # type/name of every resource defined by the app or an AAR
  find "$RES" "$T"/aar/*/res -type f ! -path '*/res/values*' | sed -E 's#^.*/([a-z]+)[^/]*/([^/.]+)[^/]*$#\1/\2#'
  find "$RES" "$T"/aar/*/res -type f -path '*/res/values*' -name '*.xml' -exec cat {} + | tr '\n' ' ' | sed 's/</\n</g' | sed -nE \
    -e 's#^<(string-array|integer-array|array) [^>]*name="([^"]+)".*#array/\2#p' \
    -e 's#^<item [^>]*type="([a-z]+)"[^>]*name="([^"]+)".*#\1/\2#p' \
    -e 's#^<item [^>]*name="([^"]+)"[^>]*type="([a-z]+)".*#\2/\1#p' \
    -e 's#^<(attr|bool|color|dimen|drawable|fraction|integer|plurals|string|style) [^>]*name="([^"]+)".*#\1/\2#p'
} | sort -u > "$G/defined.txt"
grep -rhoE '@\+id/[A-Za-z0-9_]+' "$RES" "$T"/aar/*/res | cut -d/ -f2 | sort -u > "$G/plusids.txt" || true
awk -v ids="$G/ids.xml" -v idsfile="$G/plusids.txt" '
  FILENAME ~ /defined.txt$/ { def[$0] = 1; if ($0 ~ /^style\//) { m = substr($0, 7); gsub(/[.:-]/, "_", m); style[m] = substr($0, 7) }; next }
  FNR == 1 { print "<resources>"; print "<resources>" > ids }
  /static final class [A-Za-z]+/ { t = $0; sub(/.*class /, "", t); sub(/[^A-Za-z].*/, "", t); next }
  t != "styleable" && /static final int [A-Za-z0-9_]+ *= *[0-9]+;/ {
    s = $0; sub(/.*int /, "", s); split(s, a, /[ =;]+/); n = a[1]
    if (t == "style" && (n in style)) n = style[n]
    printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\" />\n", t, n, a[2]
    used[int(a[2] / 65536) % 256] = 1; seen[t] = 1
    if (t == "id") printf "  <item type=\"id\" name=\"%s\" />\n", n > ids
    else if (!((t "/" n) in def)) { missing++
      if (t == "attr") printf "  <attr name=\"%s\" />\n", n
      else if (t == "style") printf "  <style name=\"%s\" />\n", n
      else printf "  <item type=\"%s\" name=\"%s\">@null</item>\n", t, n }
  }
  END {
    split("anim animator array bool color dimen drawable font fraction id integer interpolator layout menu mipmap plurals raw string style transition xml", all, " ")
    tid = 2
    for (i = 1; i in all; i++) if (!(all[i] in seen)) {
      while (tid in used) tid++
      printf "  <item type=\"%s\" name=\"aapt_type_pin\">@null</item>\n", all[i]
      printf "  <public type=\"%s\" name=\"aapt_type_pin\" id=\"0x7f%02x0000\" />\n", all[i], tid++
    }
    while ((getline n < idsfile) > 0) printf "  <item type=\"id\" name=\"%s\" />\n", n > ids
    print "</resources>"; print "</resources>" > ids
    if (missing) print "android-res.sh: " missing " resources of R.java are not in res/ yet (placeholders)" > "/dev/stderr"
  }' "$G/defined.txt" "$APP_R" > "$G/public.xml"
rm "$G/defined.txt" "$G/plusids.txt"

# 3. aapt: the first -S wins over later ones; every AAR package gets an R (same ids everywhere).
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx -e "$APP_PKG" -e "$R_PKG" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FW" \
  -S "$T/generated-res" -S "$RES" "${resdirs[@]}" -A src/main/assets \
  -J "$T/generated-sources/r" --custom-package "$R_PKG" --extra-packages "$extra" \
  -F "$T/resources.ap_"
# aapt's javadoc makes each R.java ~2.4 MB: drop it. core >= 1.7 reads the styleable index
# ColorStateListItem_android_lStar, gone with android:lStar above: alias it to ColorStateListItem_lStar.
# Then compile the R classes into target/classes.
find "$T/generated-sources/r" -name R.java -exec sed -i -e '/^ *\/\*\*/,/\*\//d' \
  -e 's/^\( *public static final int ColorStateListItem_\)lStar\( *= *[0-9]*;\)$/&\n\1android_lStar\2/' {} +
javac -nowarn -encoding UTF-8 -d "$T/classes" $(find "$T/generated-sources/r" -name R.java)

# 4. Robolectric's binary-resources configuration
B=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$B/$T/resources.ap_
android_merged_manifest=$B/$MANIFEST
android_custom_package=$APP_PKG
EOF
echo "android-res.sh: $(ls "$T"/aar-files/*.aar | wc -l) AARs, R for ${#pkgs[@]}+1 packages, $T/resources.ap_"
