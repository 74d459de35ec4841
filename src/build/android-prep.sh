#!/usr/bin/env bash
# Android steps that Maven has no plugin for (run by exec-maven-plugin in generate-sources):
#  1. unpack the AARs that copy-dependencies put in target/aar-files, their classes into target/classes
#     (test-only AARs into target/test-classes);
#  2. aapt: R for the app and for each library package, the resources apk Robolectric reads;
#  3. the app's R pieces under other names (src/build/r-aliases.txt) written from R;
#  4. com/android/tools/test_config.properties for Robolectric.
# Usage: android-prep.sh BASEDIR TARGET APP_PACKAGE
set -euo pipefail
base=$1; target=$2; pkg=$3
cd "$base"
command -v aapt >/dev/null || { echo "android-prep: aapt is missing (apt-get install aapt android-framework-res)" >&2; exit 1; }
fw=/usr/share/android-framework-res/framework-res.apk
[ -f "$fw" ] || { echo "android-prep: $fw is missing (apt-get install android-framework-res)" >&2; exit 1; }

aars=$target/aars; libres=$target/aapt/libres; gen=$target/generated-sources/r
mkdir -p "$aars" "$target/classes" "$target/test-classes" "$gen" "$target/aapt"

# 1. AARs
unpack() { # aar-file classes-dir
  local name; name=$(basename "$1" .aar)
  local dir=$aars/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$1" -d "$dir"; touch "$dir/.done"
  fi
  if [ ! -f "$2/.aar-$name" ]; then
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      rm -rf "$dir/.jar"; unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' -d "$dir/.jar"
      # two AARs may ship a Kotlin module file of one name: keep both
      for m in "$dir"/.jar/META-INF/*.kotlin_module; do
        [ -f "$m" ] && mv "$m" "$(dirname "$m")/$name-$(basename "$m")"
      done
      cp -r "$dir/.jar/." "$2/"; rm -rf "$dir/.jar"
    done
    touch "$2/.aar-$name"
  fi
}
for f in "$target"/aar-files/main/*.aar; do [ -f "$f" ] && unpack "$f" "$target/classes"; done
for f in "$target"/aar-files/test/*.aar; do [ -f "$f" ] && unpack "$f" "$target/test-classes"; done

# 2. Library res copies, with the fix-ups aapt 1 needs
rm -rf "$libres"; mkdir -p "$libres"
resdirs=()
for f in "$target"/aar-files/main/*.aar; do
  name=$(basename "$f" .aar); dir=$aars/$name
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  cp -r "$dir/res" "$libres/$name"
  find "$libres/$name" -name '*.xml' -print0 | xargs -0 sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr) format="[^"]*" (name="android:[^"]+")#\1 \2#g' \
    -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g' \
    -e 's#"@id/#"@+id/#g'
  resdirs+=(-S "$libres/$name")
done
# every @+id of the app and the libraries, so that a forward @id reference resolves
mkdir -p "$target/aapt/ids/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' src/main/res "$libres" 2>/dev/null | sed 's#@+id/##' | sort -u |
    sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$target/aapt/ids/values/ids.xml"

# pinned ids: a first pass without pins lists what is defined; res/values/public.xml is written
# from the code's literal id classes, then the real pass runs with it
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf "$target/aapt/pass1" "$target/aapt/appres"; mkdir -p "$target/aapt/pass1"
cp -r src/main/res "$target/aapt/appres"; rm -f "$target/aapt/appres/values/public.xml"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$fw" \
  -S "$target/aapt/appres" "${resdirs[@]}" -S "$target/aapt/ids" \
  -J "$target/aapt/pass1" --output-text-symbols "$target/aapt/pass1"
python3 src/build/pin-ids.py "$base" "$target" "$target/aapt/pass1/R.txt"
rm -f "$gen/${pkg//.//}/R.java"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$fw" \
  -S src/main/res "${resdirs[@]}" -S "$target/aapt/ids" "${assets[@]}" \
  -J "$gen" --output-text-symbols "$target/aapt" -F "$target/aapt/resources.ap_"

# R for each library package: the library's R.txt names with the app's values
: > "$target/aapt/missing-symbols.txt"; written=" "
for f in "$target"/aar-files/main/*.aar; do
  name=$(basename "$f" .aar); dir=$aars/$name
  [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ] || continue
  lp=$(grep -oE 'package="[^"]+"' "$dir/AndroidManifest.xml" | head -1 | sed -E 's/package="(.*)"/\1/')
  [ -n "$lp" ] && [ "$lp" != "$pkg" ] || continue
  out=$gen/${lp//.//}/R.java
  case "$written" in *" $lp "*) continue;; esac; written="$written$lp "
  mkdir -p "$(dirname "$out")"
  awk -v lp="$lp" -v miss="$target/aapt/missing-symbols.txt" -v lib="$name" '
    FNR==NR { if ($1=="int[]") { v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /,"",v); app["int[]" SUBSEP $2 SUBSEP $3]=v }
              else app[$1 SUBSEP $2 SUBSEP $3]=$4; next }
    { k=$1 SUBSEP $2 SUBSEP $3
      if (!(k in app)) { print lib ": " $0 >> miss; next }
      types[$2]=1; line[$2]=line[$2] "    public static final " $1 " " $3 " = " app[k] ";\n" }
    END { printf "/* Written by src/build/android-prep.sh from R.txt. */\npackage %s;\n\npublic final class R {\n", lp
          for (t in types) printf "  public static final class %s {\n%s  }\n", t, line[t]
          print "}" }' "$target/aapt/R.txt" "$dir/R.txt" > "$out"
done

# 3. R pieces under other names: "fully.qualified.Name type" per line; type "*" copies all of R
appR=$gen/${pkg//.//}/R.java
if [ -f src/build/r-aliases.txt ]; then
  grep -vE '^\s*(#|$)' src/build/r-aliases.txt | while read -r cls type; do
    p=${cls%.*}; n=${cls##*.}; out=$gen/${p//.//}/$n.java
    if [ -n "$(ls src/main/java/${p//.//}/$n.* stubs/${p//.//}/$n.* 2>/dev/null)" ]; then
      echo "android-prep: r-aliases: $cls stands in the tree; no alias written" >&2; rm -f "$out"; continue
    fi
    mkdir -p "$(dirname "$out")"
    if [ "$type" = "*" ]; then
      sed -e "s/^package .*;/package $p;/" -e "s/public final class R {/public final class $n {/" "$appR" > "$out"
    else
      { echo "/* Written by src/build/android-prep.sh: R.$type under the code's name $n. */"
        echo "package $p;"; echo; echo "public final class $n {"
        awk -v t="$type" '$2==t && $1=="int" { printf "  public static final int %s = %s;\n", $3, $4 }
                          $2==t && $1=="int[]" { v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /,"",v); printf "  public static final int[] %s = %s;\n", $3, v }' \
          "$target/aapt/R.txt"
        echo "}"; } > "$out"
    fi
  done
fi

# 4. Robolectric reads these (DefaultManifestFactory)
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/aapt/resources.ap_
android_custom_package=$pkg
EOF
