#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (see pom.xml), after
# dependency:build-classpath has written the lists of AAR files.
#  - expands each AAR's classes.jar and libs/*.jar into target/classes
#    (AARs only on the test class path into target/test-classes);
#  - keeps each AAR whole under target/aars/<groupId>_<artifactId>-<version>/
#    (res/, AndroidManifest.xml, ...);
#  - runs aapt: R sources into target/generated-sources/r and the resource
#    table into target/resources.ap_ for Robolectric.
# All paths come from the environment that pom.xml sets.
set -euo pipefail

: "${LOCAL_REPO:?}" "${AAR_LIST_RUNTIME:?}" "${AAR_LIST_TEST:?}" "${AAR_DIR:?}"
: "${CLASSES_DIR:?}" "${TEST_CLASSES_DIR:?}" "${ANDROID_MANIFEST:?}" "${ANDROID_RES:?}"
: "${FRAMEWORK_APK:?}" "${R_DIR:?}" "${RESOURCE_APK:?}"

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_APK" ] || { echo "$FRAMEWORK_APK not found: apt-get install android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install unzip" >&2; exit 1; }

# one AAR path a line, in Maven's order
aar_list() { [ -f "$1" ] || return 0; { tr ':' '\n' < "$1"; echo; } | sed '/^[[:space:]]*$/d'; }

# <groupId>_<artifactId>-<version> from the path in the local repository
aar_key() {
  local f=$1 rel
  case "$f" in
    "$LOCAL_REPO"/*)
      rel=${f#"$LOCAL_REPO"/}              # g/r/o/u/p/artifact/version/file.aar
      local ver=${rel%/*}; ver=${ver##*/}
      local art=${rel%/*/*}; art=${art##*/}
      local grp=${rel%/*/*/*}; grp=${grp//\//.}
      echo "${grp}_${art}-${ver}" ;;
    *) local b=${f##*/}; echo "${b%.aar}" ;;
  esac
}

# expand one AAR; its classes go to $2
expand_aar() {
  local aar=$1 classes=$2 dir
  dir="$AAR_DIR/$(aar_key "$aar")"
  rm -rf "$dir"; mkdir -p "$dir" "$classes"
  unzip -q -o "$aar" -d "$dir"
  local jar
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
  done
  echo "$dir"
}

mkdir -p "$AAR_DIR"
declare -A runtime=()
res_args=()
packages=()
while IFS= read -r aar; do
  runtime[$aar]=1
  dir=$(expand_aar "$aar" "$CLASSES_DIR")
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ -n "$pkg" ] && [[ " ${packages[*]-} " != *" $pkg "* ]]; then packages+=("$pkg"); fi
  fi
done < <(aar_list "$AAR_LIST_RUNTIME")

n_test=0
while IFS= read -r aar; do
  [ -n "${runtime[$aar]-}" ] && continue
  expand_aar "$aar" "$TEST_CLASSES_DIR" >/dev/null
  n_test=$((n_test + 1))
done < <(aar_list "$AAR_LIST_TEST")

extra=$(IFS=:; echo "${packages[*]-}")
echo "aars.sh: ${#runtime[@]} app AARs -> $CLASSES_DIR, $n_test test-only AARs -> $TEST_CLASSES_DIR"

# aapt into a scratch dir; R sources are replaced only when they change, so an
# unchanged build does not recompile everything
tmp_r="$R_DIR.tmp"
rm -rf "$tmp_r"; mkdir -p "$tmp_r" "$(dirname "$RESOURCE_APK")"
aapt package -f -m --auto-add-overlay \
  -M "$ANDROID_MANIFEST" \
  -I "$FRAMEWORK_APK" \
  -S "$ANDROID_RES" "${res_args[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -J "$tmp_r" \
  -F "$RESOURCE_APK"
if [ -d "$R_DIR" ] && diff -rq "$tmp_r" "$R_DIR" >/dev/null 2>&1; then
  rm -rf "$tmp_r"
else
  rm -rf "$R_DIR"; mv "$tmp_r" "$R_DIR"
fi
echo "aars.sh: aapt wrote $RESOURCE_APK and R for ${packages[*]-} and the app"
