#!/usr/bin/env bash
# Builds the app's resources with Debian's aapt: R.java for the app, its extra R packages and each AAR,
# and target/resources.ap_, which Robolectric reads through com/android/tools/test_config.properties.
# Usage: tools/android-res.sh BASEDIR TARGETDIR [framework-res.apk]
set -euo pipefail; base=$1; out=$2
fw=${3:-$(dpkg -L android-framework-res 2>/dev/null | grep '/framework-res\.apk$' | head -1)}
[ -n "$fw" ] || fw=/usr/share/android-framework-res/framework-res.apk
extract() { # $1 aar dir, $2 dest, $3 skip-if-in dir
  [ -d "$1" ] || return 0
  for a in "$1"/*.aar; do [ -e "$a" ] || continue
    if [ -n "${3:-}" ] && [ -e "$3/$(basename "$a")" ]; then continue; fi
    d="$2/$(basename "$a" .aar)"
    if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"
      (cd "$d" && jar xf "$a" classes.jar res AndroidManifest.xml 2>/dev/null || true); fi; done; }
extract "$out/aar-files/main" "$out/aar/main"
extract "$out/aar-files/test" "$out/aar/test" "$out/aar-files/main"
args=(); pkgs=(com.evrovan.org.chromium.ui teldavik.com com.evrovan.udp.push com.android.inputmethod.pinyin com.evrovan.ted.eit.xiaop.phone.lib)
for d in "$out"/aar/main/*/; do [ -d "$d" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -n "$p" ] && pkgs+=("$p"); done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay -J "$out/generated-sources/r" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${args[@]}" -I "$fw" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" "${assets[@]}" \
  -F "$out/resources.ap_"
# Only R is wanted: the tree holds its own Manifest class.
find "$out/generated-sources/r" -name Manifest.java -delete
