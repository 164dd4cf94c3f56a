#!/bin/bash
# Unpacks the AARs that Maven copied into target/aar, puts their classes into target/classes and has
# Debian's aapt make R (for the app and each AAR's package) and target/resources.ap_.
set -e
cd target
rm -rf aars gen && mkdir -p aars classes gen
res=() pkgs=()
for a in aar/*.aar; do
  d=aars/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes
  if [ -d "$d/res" ]; then
    # aapt 10 reads no <id> tag: such ids are written as <item type="id">.
    grep -rl '<id ' "$d/res" | xargs -r sed -i 's/<id name=/<item type="id" name=/'
    res+=(-S "$d/res")
  fi
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
done
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J gen -F resources.ap_
