#!/usr/bin/env python3
"""Build step (generate-sources): unpacks the AARs that Maven copied, puts their classes on the class paths,
runs Debian's aapt over the app's and the libraries' resources (R into target/generated-sources/r, the
resource table into target/resources.ap_), and writes the properties Robolectric reads.
Usage: android_resources.py <framework-res.apk>"""
import glob, os, re, shutil, subprocess, sys, zipfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(base, 'target')
framework = sys.argv[1]
unpacked = os.path.join(target, 'aar-unpacked')
manifest = os.path.join(base, 'src/main/AndroidManifest.xml')
app_res = os.path.join(base, 'src/main/res')
res_dirs, packages = [], []


def unpack(aar, classes_out):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(unpacked, name)
    shutil.rmtree(out, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    jars = [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar'))
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes_out, [n for n in z.namelist() if not n.startswith('META-INF/')])
    res = os.path.join(out, 'res')
    if os.path.isdir(res) and any(os.scandir(res)):
        for xml in glob.glob(os.path.join(res, 'values*', '*.xml')):
            with open(xml, encoding='utf-8') as f:
                text = f.read()
            fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            if fixed != text:
                with open(xml, 'w', encoding='utf-8') as f:
                    f.write(fixed)
        res_dirs.append(res)
        with open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8') as f:
            packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))


main_aars = set()
for scope, classes in (('main', 'classes'), ('test', 'test-classes')):
    out = os.path.join(target, classes)
    os.makedirs(out, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(target, 'aars', scope, '*.aar'))):
        if os.path.basename(aar) not in main_aars:  # the test copy holds the main AARs too
            unpack(aar, out)
        if scope == 'main':
            main_aars.add(os.path.basename(aar))

r_dir = os.path.join(target, 'generated-sources', 'r')
shutil.rmtree(r_dir, ignore_errors=True)
os.makedirs(r_dir)
apk = os.path.join(target, 'resources.ap_')
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', framework, '-S', app_res]
for res in res_dirs:
    cmd += ['-S', res]
cmd += ['-J', r_dir, '--custom-package', 'com.cyvifen.personalstickers.wastickers.ads',
        '--extra-packages', ':'.join(sorted(set(packages))), '-F', apk]
subprocess.run(cmd, check=True)

config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as f:
    f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\n'
            'android_custom_package=com.cyvifen.personalstickers.wastickers.ads\n' % (manifest, apk))
