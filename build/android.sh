#!/bin/sh
# Build step for Maven: unpacks the AARs that copy-dependencies put into target/aar (and
# target/aar-test) onto the class paths, then makes R and target/resources.ap_ with Debian's aapt.
set -e
cd "$(dirname "$0")/.."
unpack() { # $1 = folder of .aar files, $2 = classes folder
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    dir="${aar%.aar}"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
    done
  done
  return 0
}
case "$1" in
  main)
    unpack target/aar target/classes
    res="" pkgs="com.elbetix.sxtn.common"
    for dir in target/aar/*/; do
      [ -d "$dir/res" ] && res="$res -S $dir/res"
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
      [ -n "$p" ] && pkgs="$pkgs:$p"
    done
    mkdir -p target/generated-sources/r
    aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
      $( [ -d src/main/assets ] && echo "-A src/main/assets" ) -I /usr/share/android-framework-res/framework-res.apk \
      -J target/generated-sources/r -F target/resources.ap_ --extra-packages "$pkgs"
    ;;
  test)
    unpack target/aar-test target/test-classes
    ;;
esac
