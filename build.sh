#!/usr/bin/env bash
# Builds the app: fetches and unpacks the AARs (Maven puts no AAR on a class path), makes R and
# the binary resources with Debian's aapt, then runs Maven with the given goals (default: test).
set -euo pipefail
cd "$(dirname "$0")"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
AAR=target/aar
if [ ! -f "$AAR/classes.jar" ]; then
  rm -rf "$AAR"; mkdir -p "$AAR/files" "$AAR/classes"
  mvn -q -B -f build/aar/pom.xml dependency:copy-dependencies -Dmdep.prependGroupId=true -DoutputDirectory="$PWD/$AAR/files"
  for f in "$AAR"/files/*; do
    name=$(basename "${f%.*}")
    case "$f" in
      *.aar) mkdir -p "$AAR/$name"
             unzip -q -o "$f" classes.jar AndroidManifest.xml 'res/*' -d "$AAR/$name" 2>/dev/null || true
             [ -f "$AAR/$name/classes.jar" ] && unzip -q -o "$AAR/$name/classes.jar" -d "$AAR/classes" ;;
      *.jar) unzip -q -o "$f" -d "$AAR/classes" ;;
    esac
  done
  rm -rf "$AAR/classes/META-INF"
  (cd "$AAR/classes" && jar cf ../classes.jar .)
fi
res=(-S src/main/res); pkgs=()
for d in "$AAR"/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
mkdir -p target/generated-sources/r target/test-config/com/android/tools
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets -I "$FRAMEWORK" \
  -J target/generated-sources/r -F target/resources.ap_
cat > target/test-config/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.landeza.emojikeyboard
PROPS
mvn -B --no-transfer-progress "${@:-test}"
