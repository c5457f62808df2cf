#!/usr/bin/env bash
# Called by the pom (generate-sources): unzips each AAR that Maven copied into its own folder,
# puts its classes into target/classes, and makes R for the app and every AAR with Debian's aapt.
set -e
t=target; gen=$1; fw=$2
mkdir -p $t/aar $t/classes $t/test-aar-classes "$gen"
for f in $t/aars/*.aar; do
  d=$t/aar/$(basename $f .aar)
  [ -d $d ] && continue
  mkdir -p $d; unzip -qo $f -d $d
  for j in $d/classes.jar $d/libs/*.jar; do
    [ -f $j ] && unzip -qo $j -d $t/classes -x "META-INF/*" 2>/dev/null || true
  done
done
for f in $t/test-aars/*.aar; do
  d=$t/test-aar/$(basename $f .aar)
  mkdir -p $d; unzip -qo $f classes.jar -d $d; unzip -qo $d/classes.jar -d $t/test-aar-classes -x "META-INF/*" 2>/dev/null || true
done
res=(); pkgs=""
for d in $t/aar/*; do
  [ -d $d/res ] && res+=(-S $d/res)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I "$fw" -J "$gen" --extra-packages "${pkgs#:}" -F $t/resources.ap_
