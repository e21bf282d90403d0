#!/usr/bin/env bash
# Builds what Gradle's Android plugin would: unpacks the aar libraries that Maven copied to
# target/libs, puts their classes into target/classes, compiles the app's and the libraries'
# resources with Debian's aapt v1 into target/app.ap_ and writes the R classes.
# Usage: build/android.sh path/to/android-all.jar
set -euo pipefail
ALL=$1 T=target FW=/usr/share/android-framework-res/framework-res.apk
L=$T/libs GEN=$T/generated-sources/r
mkdir -p $T/classes $GEN $T/r

for f in $L/*.jar; do unzip -qo "$f" -d $T/classes; done
RES=(-S src/main/res)
for f in $L/*.aar; do
  d=${f%.aar}
  rm -rf "$d" && unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $T/classes
  done
  [ -d "$d/res" ] || continue
  RES+=(-S "$d/res")
  # Syntax that aapt v1 does not read yet: ids declared as <id/>, formats on android: attributes,
  # macros, forward references to ids and percentage dimens.
  find "$d/res" -name '*.xml' -print0 | D=$d xargs -0 -r perl -pi -e '
    BEGIN { for (glob "$ENV{D}/res/values/*.xml") {
      open F, $_; local $/; my $x = <F>; $m{$1} = $2 while $x =~ /<macro name="([^"]+)">([^<]*)</g } }
    s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
    s{<attr [^>]*name="android:[^>]*>}{ (my $a = $&) =~ s/\s+format="[^"]*"//; $a }ge;
    s/<macro name="[^"]+">[^<]*<\/macro>//g;
    s/\@macro\/([\w.]+)/$m{$1}/g;
    s/<dimen name="([^"]+)">([\d.]+%)<\/dimen>/<item type="dimen" name="$1" format="fraction">$2<\/item>/g;
    s/="\@id\//="\@+id\//g if $ARGV !~ m{/values[^/]*/};'
done
rm -f $T/classes/module-info.class

# framework-res.apk is API 29: the android attributes and colours added since then go into a
# second package "android", each with its id from the android-all jar.
X=$T/android-extra
mkdir -p $X/res/values
echo '<manifest package="android"/>' > $X/AndroidManifest.xml
aapt dump resources $FW | perl -ne 'print "$1/$2\n" if /spec resource 0x\w+ android:\^?(\w+?)(?:-private)?\/(\w+)/' |
  sort > $X/api29.txt
for type in attr color; do
  javap -constants -cp "$ALL" "android.R\$$type" | perl -ne "print \"$type/\$1 \$2\n\" if /int (\w+) = (\d+);/"
done | sort | join -v 1 - $X/api29.txt |
  perl -ne 'BEGIN { print "<resources>\n" } END { print "</resources>\n" }
    my ($t, $n, $id) = m{(\w+)/(\w+) (\d+)};
    print $t eq "attr" ? "<attr name=\"$n\"/>" : "<color name=\"$n\">#0000</color>";
    printf "<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", $t, $n, $id' > $X/res/values/public.xml
aapt package -f -x -M $X/AndroidManifest.xml -S $X/res -I $FW -F $X.apk 2>&1 | { grep -v '^ResourceType W' || true; }

# aapt warns of every look-up that the first package does not hold.
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" \
  -I $FW -I $X.apk -J $GEN -F $T/app.ap_ --output-text-symbols $T/r 2>&1 |
  { grep -v -e '^ResourceType W' -e '^warning: Package not found' || true; }

# Each library's R class holds the names of its own R.txt with the values given to the app.
for f in $L/*.aar; do
  d=${f%.aar}
  [ -s "$d/R.txt" ] || continue
  pkg=$(perl -ne 'print $1 if /package="([^"]+)"/' "$d/AndroidManifest.xml")
  mkdir -p "$GEN/${pkg//.//}"
  perl -e '
    my ($pkg, $app, $lib) = @ARGV; my (%v, %t);
    open A, $app; while (<A>) { $v{"$2 $3"} = $4 if /^(\S+) (\S+) (\S+) (.*)$/ } close A;
    open B, $lib; while (<B>) {
      next unless /^(\S+) (\S+) (\S+) / && exists $v{"$2 $3"};
      $t{$2} .= "    public static final $1 $3 = " . $v{"$2 $3"} . ";\n" }
    print "package $pkg;\n\npublic final class R {\n";
    print "  public static final class $_ {\n$t{$_}  }\n" for sort keys %t;
    print "}\n";' "$pkg" $T/r/R.txt "$d/R.txt" > "$GEN/${pkg//.//}/R.java"
done
