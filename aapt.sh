#!/usr/bin/env bash
# Unpacks the AAR dependencies and links the resources with aapt into R.java and target/resources.ap_.
set -e
cd "$(dirname "$0")"
T=target; mkdir -p $T/generated-sources/r $T/classes
res=(-S src/main/res); pk=()
for f in $T/aar-files/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  [ -d "$d" ] || { mkdir -p "$d"; unzip -q -o "$f" -d "$d"; }
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes; done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -n "$p" ] && pk+=("$p")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r --extra-packages "$(IFS=:; echo "${pk[*]}")" -F $T/resources.ap_
# ARouter 1.5.2 and its route processor name the old support classes: point them at AndroidX
mkdir -p $T/processor; for j in $T/processor-jars/*.jar; do unzip -q -o "$j" -d $T/processor; done
java tools/Jetify.java $T/classes/com/alibaba/android/arouter $T/processor/com/alibaba/android/arouter
