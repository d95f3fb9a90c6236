#!/usr/bin/env bash
# Puts the AARs' classes on the class path and makes R and the resource table with Debian's aapt.
# Run by Maven in generate-sources (pom.xml); the AARs were copied to target/aar in initialize.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/aar-x $T/generated-sources/r
res=(); pkgs=()
for aar in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes -x "META-INF/*" >/dev/null
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x "META-INF/*" >/dev/null; done
    touch "$d/.done"
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
  # androidx resources clash with the support library's: their R classes come from the same names
  case "$(basename "$aar")" in androidx.*) continue ;; esac
  [ -d "$d/res" ] && res+=(-S "$d/res")
done
# Cordova extends androidx AppCompatActivity; the support library's class has a name of the same length
LC_ALL=C sed -i 's#androidx/appcompat/app/AppCompatActivity#android/support/v7/app/AppCompatActivity#g' $T/classes/org/apache/cordova/*.class
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $T/resources.ap_
