#!/usr/bin/env bash
# Android step of the Maven build (generate-sources): unpacks the AARs that Maven copied to target/aars,
# jetifies the ones built on the old Support Library, puts their classes on the class path (target/classes),
# links all resources with Debian's aapt (R classes and target/resources.ap_) and writes Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
JETIFY="vlayout refresh-layout-kernel refresh-footer-classics refresh-drawable-paint bga-banner arouter-api"
rm -rf $T/aar $T/generated-sources/r && mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

if [ ! -s $T/jetifier.cp ]; then
  mvn -B -q -f build/jetifier/pom.xml dependency:build-classpath -Dmdep.outputFile="$PWD/$T/jetifier.cp"
fi

unpack() { # aar, dir, classes destination
  local aar=$1 dir=$2 dest=$3 name
  name=$(basename "$aar" .aar)
  for j in $JETIFY; do
    case "$name" in *"$j"*)
      mkdir -p $T/jetified
      [ -s "$T/jetified/$name.aar" ] || java -cp "$(cat $T/jetifier.cp)" build/Jetify.java "$aar" "$T/jetified/$name.aar" >/dev/null
      aar=$T/jetified/$name.aar;;
    esac
  done
  mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$dest" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 'module-info.class' 2>/dev/null || true
  done
  return 0
}

RES_ARGS=(); PKGS=com.gallavo.arch
for aar in $T/aars/*.aar; do
  dir=$T/aar/$(basename "$aar" .aar)
  unpack "$aar" "$dir" $T/classes
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt1 cannot read some aapt2-era resources: mechanical rewrites only.
    rm -rf "$dir"/res/*-v3[0-9]* "$dir"/res/*-v3[0-9]
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]*)"></id>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr) format="[^"]*" (name="android:[^"]*")#\1 \2#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<dimen name="([^"]*)">([-0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
    find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    RES_ARGS+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS="$PKGS:$pkg"
done
for aar in $T/test-aars/*.aar; do
  [ -f "$aar" ] && unpack "$aar" "$T/aar/test-$(basename "$aar" .aar)" $T/test-classes
done

ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  -S src/main/res "${RES_ARGS[@]}" "${ASSETS[@]}" --extra-packages "$PKGS" \
  -J $T/generated-sources/r -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<CONF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.jalrero.mg
CONF
