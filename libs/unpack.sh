#!/bin/bash
# Unpacks every AAR in target/aars: its classes.jar and libs/*.jar go into target/classes (this
# module's jar), its res/ and manifest stay in target/aar/<name>/ for aapt, rewritten so that
# aapt v1 reads them.
set -e
cd target
rm -rf aar && mkdir -p aar classes
for f in aars/*.aar; do
  n=$(basename "$f" .aar)
  mkdir -p "aar/$n" && unzip -qo "$f" -d "aar/$n"
  for j in "aar/$n"/classes.jar "aar/$n"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d classes
  done
  if [ -d "aar/$n/res" ]; then
    find "aar/$n/res" -path '*/values*/*.xml' -exec perl -0pi -e '
      s#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g;
      s#<attr format="[^"]*" name="(android:[^"]+)"\s*/>#<attr name="$1"/>#g;
      s#<attr name="(android:[^"]+)" format="[^"]*"\s*/>#<attr name="$1"/>#g;
      s#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g;
      s{(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)}{my($a,$b,$c)=($1,$2,$3);my %s;$b=~s/(\s*<attr name="(android:[^"]+)"\s*\/>)/$s{$2}++?"":$1/ge;"$a$b$c"}gse;
    ' {} +
    find "aar/$n/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
done
