#!/usr/bin/env bash
# Android resource step of the Maven build (generate-sources): puts the AARs' classes on the class path,
# compiles src/main/res with the AARs' resources through Debian's aapt2, keeping every id of the checked-in
# R.java (as stable ids), writes the libraries' R classes, BuildConfig and the
# test_config.properties through which Robolectric finds the built resources.
# Arguments: framework-res.apk, then the settings: api base url, mq host, port, user, password.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; FW=$1
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/generated-sources/buildconfig/com/raltenia/youxian $T/test-classes/com/android/tools

for f in $T/aar-files/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  [ -d "$d" ] || unzip -qo "$f" -d "$d"
done
for d in $T/aar/*/; do
  if [ ! -e "$d/.done" ]; then
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
    touch "$d/.done"; fresh=1
  fi
done
[ -z "${fresh:-}" ] || python3 scripts/aar_res.py $T/aar/*/res

# aapt2 runs again only when the resources, the manifest, R.java, these scripts or the libraries change.
stamp=$( { find src/main/res src/main/AndroidManifest.xml src/main/java/com/raltenia/youxian/R.java scripts -type f | sort | xargs sha1sum; ls $T/aar; } | sha1sum)
if [ "$(cat $T/res.stamp 2>/dev/null)" != "$stamp" ] || [ ! -f $T/resources.ap_ ]; then
mkdir -p $T/flat
for d in $T/aar/*/res; do
  n=$(basename "$(dirname "$d")"); [ -f $T/flat/$n.zip ] || aapt2 compile --dir "$d" -o $T/flat/$n.zip
done
# The checked-in R.java's ids, kept through aapt2's stable ids.
python3 - src/main/java/com/raltenia/youxian/R.java $T/stable-ids.txt <<'PY'
import re, sys
out, kind = [], None
for line in open(sys.argv[1]):
    m = re.search(r'static final class (\w+)', line)
    if m: kind = m.group(1); continue
    m = re.search(r'static final int (\w+) = (-?\d+);', line)
    if m and kind != 'styleable':
        out.append('com.raltenia.youxian:%s/%s = 0x%08x' % (kind, m.group(1), int(m.group(2)) & 0xffffffff))
open(sys.argv[2], 'w').write('\n'.join(out) + '\n')
PY
rm -f $T/flat/app.zip; aapt2 compile --dir src/main/res -o $T/flat/app.zip
pkgs=$(for m in $T/aar/*/AndroidManifest.xml; do sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1; done | sort -u | grep -v '^com.raltenia.youxian$' | paste -sd: -)
libs=(); for z in $T/flat/*.zip; do [ "$z" = $T/flat/app.zip ] || libs+=(-R "$z"); done
rm -rf $T/r-new; mkdir -p $T/r-new
aapt2 link --auto-add-overlay --no-version-vectors -I "$FW" --manifest src/main/AndroidManifest.xml "${libs[@]}" -R $T/flat/app.zip \
  --stable-ids $T/stable-ids.txt --java $T/r-new --extra-packages "$pkgs" -o $T/resources.ap_
rm -f $T/r-new/com/raltenia/youxian/R.java
# androidx.core reads the styleable index of android:lStar, which aar_res.py dropped: give it app:lStar's.
grep -rl 'ColorStateListItem_lStar=' $T/r-new | xargs sed -i 's/\(public static \(final \)\?int ColorStateListItem_lStar=\([0-9]*\);\)/\1 public static final int ColorStateListItem_android_lStar=\3;/'
rm -rf $T/generated-sources/r; mv $T/r-new $T/generated-sources/r
echo "$stamp" > $T/res.stamp
fi

cat > $T/generated-sources/buildconfig/com/raltenia/youxian/BuildConfig.java <<JAVA
package com.raltenia.youxian;

public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.raltenia.youxian";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";
    public static final String BASE_URL = "$2";
    public static final String MQ_HOST = "$3";
    public static final int MQ_PORT = $4;
    public static final String MQ_USER = "$5";
    public static final String MQ_PASSWORD = "$6";
}
JAVA

P=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$P/src/main/AndroidManifest.xml
android_resource_apk=$P/$T/resources.ap_
android_merged_assets=$P/src/main/assets
android_custom_package=com.raltenia.youxian
PROPS
