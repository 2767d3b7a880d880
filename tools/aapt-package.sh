#!/bin/sh
# aapt-package.sh MANIFEST APP_RES AAR_DIR FRAMEWORK GEN_DIR APK_OUT R_PACKAGE
# Links the app's res/ with the res/ of every AAR that the aar-libs shim extracted
# (AAR_DIR/<aar>/extracted/{res,AndroidManifest.xml}), writes R.java for the app's code package
# (R_PACKAGE; the manifest's package is the application id) and, through --extra-packages, for
# every library package, and the resource APK for Robolectric.
set -eu
manifest=$1; appres=$2; aardir=$3; framework=$4; gen=$5; apk=$6; rpkg=$7
mkdir -p "$gen" "$(dirname "$apk")"
set --
pkgs=""
for d in "$aardir"/*/extracted; do
  [ -d "$d" ] || continue
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f | head -n 1)" ]; then
    set -- "$@" -S "$d/res"
  fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    if [ -n "$p" ]; then pkgs="${pkgs:+$pkgs:}$p"; fi
  fi
done
if [ -n "$pkgs" ]; then set -- "$@" --extra-packages "$pkgs"; fi
exec aapt package -f -m --auto-add-overlay -M "$manifest" -S "$appres" "$@" \
  --custom-package "$rpkg" -I "$framework" -J "$gen" -F "$apk"
