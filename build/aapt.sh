#!/usr/bin/env bash
# Maven can't put an .aar on the classpath: unpack each one's classes into the build output (the
# test-scope ones into test-classes), then let aapt make R and the resource package from our
# resources and theirs.
set -euo pipefail
res=(-S src/main/res)
pkgs=()
for aar in target/dependency/*/*.aar; do
  dir=target/aar/$(basename "$aar" .aar)
  out=target/classes
  [[ $aar == */test/* ]] && out=target/test-classes
  mkdir -p "$dir" "$out"
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  fi
done
mkdir -p target/generated-sources/r
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml -A src/main/assets "${res[@]}" --extra-packages "$extra" \
  -J target/generated-sources/r -F target/resources.ap_
