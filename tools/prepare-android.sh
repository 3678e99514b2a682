#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied to target/aar/{main,test},
# puts their classes in one folder per scope, and runs aapt over app + library res.
# Run by exec-maven-plugin (generate-sources) from the project folder:
#   sh tools/prepare-android.sh <target dir> <framework-res.apk>
#   out: target/aar-classes/       classes of main AARs (compile + test class path)
#        target/aar-test-classes/  classes of test-only AARs (test class path)
#        target/generated-sources/r/  R.java for the app and each library that has an R.txt
#        target/resources.ap_      resource package that Robolectric loads
#        target/tls/shop.p12       certificate of the merchant server stand-in (stubs/server)
set -eu
T=${1:-target}
case $T in /*) ;; *) T=$PWD/$T ;; esac
FW=${2:-/usr/share/android-framework-res/framework-res.apk}
SUPPORT_AARS='^com\.timehop\.stickyheadersrecyclerview\.\|^com\.yanzhenjie\.durban\|^com\.yanzhenjie\.loading'   # AARs built on the support library
for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "$tool missing: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }
rm -rf "$T/aar-unpacked" "$T/aar-classes" "$T/aar-test-classes" "$T/generated-sources/r"
mkdir -p "$T/aar-classes" "$T/aar-test-classes" "$T/generated-sources/r"
set -- -S src/main/res          # aapt: the first -S wins a conflict, so the app comes first
pkgs=
for scope in main test; do
  out=$T/aar-classes
  if [ $scope = test ]; then out=$T/aar-test-classes; fi
  for aar in "$T/aar/$scope"/*.aar; do
    if [ ! -f "$aar" ]; then continue; fi
    d=$T/aar-unpacked/$(basename "$aar" .aar)
    if [ -n "$(basename "$aar" | grep "$SUPPORT_AARS")" ]; then
      # built on the old support library: rewrite it to androidx (tools/jetify)
      if [ ! -f "$T/jetifier.cp" ]; then
        mvn -q -f tools/jetify/pom.xml dependency:build-classpath -Dmdep.outputFile="$T/jetifier.cp"
      fi
      java -cp "$(cat "$T/jetifier.cp")" tools/jetify/Jetify.java "$aar" "$aar.jetified" 2>/dev/null
      mv "$aar.jetified" "$aar"
    fi
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
    done
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then set -- "$@" -S "$d/res"; fi
    if [ -n "$(ls -A "$d/assets" 2>/dev/null)" ]; then set -- "$@" -A "$d/assets"; fi
    if [ -s "$d/R.txt" ]; then   # the library's classes read its own R class
      pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    fi
  done
done
if [ -d src/main/assets ]; then set -- -A src/main/assets "$@"; fi
if [ -n "$pkgs" ]; then set -- "$@" --extra-packages "${pkgs#:}"; fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "$@" \
  -I "$FW" -J "$T/generated-sources/r" -F "$T/resources.ap_"
# the app keeps its own Manifest class (src/main/java/.../Manifest.java)
rm -f "$T/generated-sources/r/com/fenmerix/guoranhaomerchant/Manifest.java"
if [ ! -f "$T/tls/shop.p12" ]; then
  mkdir -p "$T/tls"
  keytool -genkeypair -alias shop -keyalg RSA -keysize 2048 -validity 3650 -dname CN=shop.example \
    -ext SAN=dns:shop.example,dns:api.example,dns:api.shop.example,dns:img.example -storetype PKCS12 \
    -keystore "$T/tls/shop.p12" -storepass changeit -keypass changeit 2>/dev/null
fi
