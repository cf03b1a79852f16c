#!/bin/bash
# Packages the app's resources (and the AARs') with Debian's aapt into $2/resources.ap_ and writes the R classes
# of the manifest package and of the AAR packages to $2/generated-sources/r.
# Usage: aapt.sh ROOT TARGET AARS_TARGET FRAMEWORK_RES_APK
set -e
root=$1; t=$2; aars=$3; fw=$4
gen=$t/generated-sources/r
rm -rf "$gen" "$t/resources.ap_"; mkdir -p "$gen" "$t"
args=(-S "$root/src/main/res")
for d in "$aars"/aar-res/*/res; do args+=(-S "$d"); done
[ -d "$root/src/main/assets" ] && args+=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${args[@]}" -I "$fw" -J "$gen" \
  --extra-packages "$(paste -sd: "$aars/aar-packages.txt")" -F "$t/resources.ap_"
[ -f "$t/resources.ap_" ] || { echo "aapt wrote no $t/resources.ap_" >&2; exit 1; }
