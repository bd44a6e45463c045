#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aar, puts its classes where javac and Surefire see
# them (target/classes), and runs Debian's aapt over the app's and the AARs' resources: R.java for
# every package and the resource apk that Robolectric loads.
set -euo pipefail
t=target
mkdir -p "$t/classes" "$t/generated-sources/r"
res=()
pkgs=com.ertapp.vpap.cute
for aar in "$t"/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d"
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes" -x 'META-INF/*'
  [ -d "$d/res" ] || continue
  # aapt1 does not know the <id name="…"/> shorthand
  find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i 's#<id name=#<item type="id" name=#g; s#</id>#</item>#g' {} +
  res+=(-S "$d/res")
  pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" \
  -J "$t/generated-sources/r" -F "$t/resources.apk"
