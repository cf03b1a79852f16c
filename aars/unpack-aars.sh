#!/bin/bash
# Unpacks the AARs copied to $1/aar: classes.jar (and libs/*.jar) into $1/classes, res/ into $1/aar-res/NAME
# (made readable by Debian's aapt v1, see fix-res.py), and writes $1/aar-packages.txt, the packages whose R class the app generates.
set -e
t=$1
rm -rf "$t/aar-res" "$t/aar-jars" "$t/classes"; mkdir -p "$t/classes" "$t/aar-res" "$t/aar-jars"
: > "$t/aar-packages.txt"
for a in "$t"/aar/*.aar; do
  n=$(basename "$a" .aar)
  unzip -qo "$a" 'classes.jar' -d "$t/aar-jars/$n" 2>/dev/null || true
  unzip -qo "$a" 'libs/*.jar' -d "$t/aar-jars/$n" 2>/dev/null || true
  for j in $(find "$t/aar-jars/$n" -name '*.jar'); do unzip -qo "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' -d "$t/classes"; done
  if unzip -l "$a" | grep -q ' res/'; then
    unzip -qo "$a" 'res/*' -d "$t/aar-res/$n"
    python3 "$(dirname "$0")/fix-res.py" "$t/aar-res/$n/res"
  fi
  if [ -n "$(unzip -p "$a" R.txt 2>/dev/null)" ]; then
    unzip -p "$a" AndroidManifest.xml | grep -o 'package="[^"]*"' | head -1 | cut -d'"' -f2 >> "$t/aar-packages.txt"
  fi
done
