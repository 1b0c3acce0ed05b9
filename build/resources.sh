#!/usr/bin/env bash
# Build step run by Maven (generate-sources): lays out the sources that compile (src/main/java and
# the stand-ins in stubs/, less pom.xml's build.excludes), puts the AARs' classes on the class path,
# and compiles the resources with aapt into R classes and the resource APK that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$PWD
t=$1; shift
fw=/usr/share/android-framework-res/framework-res.apk

# 1. sources
rm -rf $t/src && mkdir -p $t/src/main $t/src/test
cp -rs "$root/src/main/java/." $t/src/main/
[ -d stubs/lib ] && cp -rs "$root/stubs/lib/." $t/src/main/
[ -d src/test/java ] && cp -rs "$root/src/test/java/." $t/src/test/
for d in stubs/*/server; do [ -d "$d" ] && cp -rs "$root/$d/." $t/src/test/; done
for f in $*; do
  [ -e "src/main/java/$f" ] || [ -e "stubs/lib/$f" ] || { echo "build.excludes: no such file: $f" >&2; exit 1; }
  rm -rf "$t/src/main/$f"
done

# 2. the AARs' classes (the class path takes the output folder)
mkdir -p $t/classes
res_args=() pkgs=()
for f in $t/aar/*.aar; do
  a=${f%.aar}
  [ -d $a ] || unzip -qo $f -d $a
  if [ -f $a/classes.jar ] && [ ! -f $a/.unpacked ]; then
    unzip -qo $a/classes.jar -d $t/classes && touch $a/.unpacked
  fi
  [ -d $a/res ] && [ -n "$(ls -A $a/res)" ] && res_args+=(-S $a/res)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $a/AndroidManifest.xml | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done

# 3. resources: R for the app, for every package the code names, and for the libraries
extra=com.dorlavio.remotecontroller:app.res:app.ui.res:com.velvalix.frame.guide
for p in "${pkgs[@]}"; do extra="$extra:$p"; done
rm -rf $t/generated-sources/r && mkdir -p $t/generated-sources/r $t/robolectric/com/android/tools
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I $fw -J $t/generated-sources/r --extra-packages "$extra" -F $t/resources.ap_
cat > $t/robolectric/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$root/$t/resources.ap_
android_custom_package=com.dorlavio.phonecontrol
PROPS
