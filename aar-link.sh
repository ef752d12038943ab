#!/bin/bash
# aar-link.sh TARGET_DIR SRC_MAIN   (run by exec-maven-plugin at generate-sources)
# maven-dependency-plugin has copied the AARs to TARGET/aar (main) and TARGET/test-aar (test only),
# and the API 34 framework's resources.arsc + AndroidManifest.xml to TARGET/android-34.
#  - classes.jar (+ libs/*.jar) of each AAR -> TARGET/classes, or TARGET/test-classes for test AARs,
#    which javac, kotlinc and surefire already have on their class paths;
#  - aapt 1 links SRC_MAIN/res with every AAR's res/ into TARGET/resources.ap_ (for Robolectric) and
#    R.java (TARGET/generated-sources/aapt) for the app and each library package that reads its own R.
set -eu; shopt -s nullglob
target=$1 main=$2
unpack() { # AAR CLASSES_DIR
  local d=${1%.aar}
  rm -rf "$d"; unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -e "$j" ]; then unzip -qo "$j" -d "$2"; fi
  done
}
for aar in "$target"/test-aar/*.aar; do unpack "$aar" "$target/test-classes"; done
libres=() pkgs=()
for aar in "$target"/aar/*.aar; do
  unpack "$aar" "$target/classes"; d=${aar%.aar}
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
  if [ "$(unzip -p "$d/classes.jar" | grep -ac "${pkg//.//}/R\\$")" != 0 ]; then pkgs+=("$pkg"); fi
  if [ -d "$d/res" ]; then libres+=(-S "$d/res"); fi
done

# aapt 1 (Android 10) predates some syntax that aapt2 writes into current AARs; rewrite it:
# <macro> (inlined at each @macro/ use), <id name=""/>, format= on android: attrs in a
# declare-styleable, fractions in <dimen>, and forward @id/ references in layouts (-> @+id/).
cat "$target"/aar/*/res/values*/*.xml \
  | perl -ne 'print "$1\t$2\n" while /<macro name="([^"]+)">([^<]*)<\/macro>/g' > "$target/aar/macros.tsv"
find "$target"/aar/*/res -name '*.xml' -print0 | MACROS="$target/aar/macros.tsv" xargs -0 perl -pi -e '
  BEGIN { open my $f, "<", $ENV{MACROS} or die; %m = map { chomp; split /\t/ } <$f> }
  s{<macro name="[^"]*">[^<]*</macro>}{}g;
  s{\@macro/([\w.]+)}{$m{$1} // die "unknown macro $1"}ge;
  s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
  s{<attr format="[^"]*" name="(android:[^"]+)"}{<attr name="$1"}g;
  s{<dimen name="([^"]+)">([^<]*%p?)</dimen>}{<item name="$1" type="dimen">$2</item>}g;
  s{"\@id/}{"\@+id/}g unless $ARGV =~ m{/values[^/]*/};'

rdir=$target/generated-sources/aapt
rm -rf "$rdir"; mkdir -p "$rdir"
if ! aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" -I "$target/android-34" \
     -S "$main/res" "${libres[@]}" --extra-packages "$(IFS=:; echo "unnamed:${pkgs[*]}")" \
     -J "$rdir" -F "$target/resources.ap_" >"$target/aapt.log" 2>&1; then
  grep -v 'has no default translation' "$target/aapt.log" >&2; exit 1
fi
