#!/bin/bash
# Puts the files named in sources.txt (paths under ../src/main/java) into target/src, then has
# Debian's aapt write R.java for the app and every library package there, and the compiled
# resources (target/resources.ap_) that Robolectric reads.
set -e
cd "$(dirname "$0")"
rm -rf target/src && mkdir -p target/src
# A line "**" takes every file of ../src/main/java; a line "!path" leaves that file out.
if grep -qx '\*\*' sources.txt; then
  (cd ../src/main/java && find . -name '*.java' -o -name '*.kt' | sed 's#^\./##') | grep -vxF -f <(sed -n 's/^!//p' sources.txt)
else
  grep -v '^[#!]' sources.txt | grep .
fi | (cd ../src/main/java && xargs cp --parents -t ../../../app/target/src)
S=() ; P=""
for d in ../libs/target/aar/*/; do
  [ -d "$d/res" ] && S+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && P="$P:$p"
done
A=() ; [ -d ../src/main/assets ] && A=(-A ../src/main/assets)
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${S[@]}" \
  --extra-packages "${P#:}" -I /usr/share/android-framework-res/framework-res.apk "${A[@]}" \
  -J target/src -F target/resources.ap_
