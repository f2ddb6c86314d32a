#!/bin/bash
# Unpacks the served AARs that maven-dependency-plugin copied to target/aars: their classes go
# to target/classes (so onto the compile and test class paths). Links the app's resources with the unpacked AARs' through Debian's aapt: writes R sources
# (the app's package and every AAR package), a resource apk, Robolectric's test config, and
# builds the JNI library of src/main/cpp for this machine.
set -euo pipefail
base="$1"; target="$base/target"
aars="$target/aars"; res="$target/aar-res"; gen="$target/generated-sources/r"
rm -rf "$res" "$gen"; mkdir -p "$res" "$gen" "$target/classes" "$target/test-classes/com/android/tools" "$target/native"
args=(); pkgs=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar); dir="$aars/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; (cd "$dir" && jar xf "$aar")
    (cd "$target/classes" && jar xf "$dir/classes.jar" && rm -rf META-INF)
    # Umeng's classes are Java 7 class files without stack map frames (built for dex): mark them
    # Java 6 so the JVM verifies them by type inference instead of rejecting them.
    if grep -qE 'package="com.umeng.(commonsdk|umzid)"' "$dir/AndroidManifest.xml"; then
      (cd "$target/classes" && jar tf "$dir/classes.jar" | grep '\.class$' | python3 -c 'import sys
for p in sys.stdin.read().split():
    b = bytearray(open(p, "rb").read())
    if b[6:8] > bytes([0, 50]): b[6:8] = bytes([0, 50]); open(p, "wb").write(b)')
    fi
    touch "$dir/.done"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$res/$name"
    # Old aapt rejects <id name="x"/> in values: write them as <item type="id" .../>.
    find "$res/$name" -path '*values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    args+=(-S "$res/$name"); pkgs+=("$pkg")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -A "$base/src/main/assets" --extra-packages "$extra" -J "$gen" -F "$target/resources.apk"
mkdir -p "$base/src/main/assets"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<CONF
android_resource_apk=$target/resources.apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.alretia.tantan
CONF
if ls "$base"/src/main/cpp/*.c >/dev/null 2>&1; then
  jh=$(dirname "$(dirname "$(readlink -f "$(which javac)")")")
  gcc -shared -fPIC -O2 -I"$jh/include" -I"$jh/include/linux" -o "$target/native/libnative-lib.so" "$base"/src/main/cpp/*.c -lm
fi
