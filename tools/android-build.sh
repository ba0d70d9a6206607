#!/usr/bin/env bash
# Android build steps that Maven has no plugin for. Run from the project root by
# exec-maven-plugin (phase generate-sources), after maven-dependency-plugin has copied
# the .aar dependencies to target/aars/ (compile/runtime) and target/aars-test/ (test).
#  1. unzip each aar into target/aar/<name>/; its classes.jar (+ libs/*.jar) into
#     target/classes (test aars: target/test-classes) so javac and surefire see them
#  2. run Debian's aapt: R.java for the app + every library package, and the resource apk
#  3. write com/android/tools/test_config.properties for Robolectric
set -euo pipefail

APP_PACKAGE=${APP_PACKAGE:-com.gardetec.creditassistant}
# packages of in-tree "library modules" that need their own R, and their res dirs
OWN_EXTRA_PACKAGES=${OWN_EXTRA_PACKAGES:-com.lormero.commonlibrary}
OWN_RES_DIRS=${OWN_RES_DIRS:-src/main/res src/commonlibrary/res}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
T=${T:-target}
ROOT=$(pwd)

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

# 1. aars
unpack_aars() { # $1 = dir of .aar files, $2 = where their classes go
  local aar d j
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    d="$T/aar/$(basename "$aar" .aar)"
    unzip -qq -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      if unzip -Z1 "$j" | grep -q '^META-INF/'; then unzip -qq -o "$j" -d "$2" -x 'META-INF/*'
      else unzip -qq -o "$j" -d "$2"; fi
    done
  done
}
rm -rf "$T/aar" && mkdir -p "$T/aar"
unpack_aars "$T/aars" "$T/classes"
unpack_aars "$T/aars-test" "$T/test-classes"

# 2. aapt. Own res first (the first -S wins, later ones are overlays), then the aars.
#    Every aar with a non-empty R.txt gets an R class in its own package, as the Android
#    Gradle plugin does; its classes.jar was built against that R and does not ship it.
res_args=()
for r in $OWN_RES_DIRS; do res_args+=(-S "$r"); done
packages=" ${OWN_EXTRA_PACKAGES//:/ } "
for aar in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$aar" .aar)"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    case "$packages" in *" $pkg "*) ;; *) packages="$packages$pkg ";; esac
  fi
done
extra_packages=$(echo $packages | tr ' ' ':')
asset_args=()
if [ -d src/main/assets ]; then asset_args=(-A src/main/assets); fi

rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r"
echo "aapt ${res_args[*]} --extra-packages $extra_packages"
aapt package -f -m --auto-add-overlay \
  --extra-packages "$extra_packages" \
  -M src/main/AndroidManifest.xml \
  "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$T/generated-sources/r" \
  -F "$T/$APP_PACKAGE.ap_"

# 3. Robolectric's build-system API (read by org.robolectric.internal.DefaultManifestFactory)
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$T" && pwd)/$APP_PACKAGE.ap_
android_custom_package=$APP_PACKAGE
PROPS
