#!/usr/bin/env bash
set -e
cd "$(dirname "$0")"
T=target
mkdir -p $T/generated-sources/r $T/generated-test-resources/com/android/tools
S=""; P=""
for a in $T/aars/*.aar; do n=$(basename "$a" .aar); [ -d $T/aar/$n ] || { mkdir -p $T/aar/$n; unzip -q -o "$a" -d $T/aar/$n; }; done
for d in $T/aar/*; do
  if [ -d "$d/res" ]; then S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"; fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $S \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${P#:}:com.rx.img:com.custom.record" -F $T/resources.ap_
mkdir -p $T/classes
for d in $T/aar/*; do [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes -x 'META-INF/*'; done
true
