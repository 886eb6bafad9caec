"""Rewrites the AARs' resources into what Android 10's aapt2 reads: material's <macro>s are inlined, and
android:lStar and the folders for APIs past 29 go. Usage: aar_res.py RES_DIR..."""
import re, shutil, sys, pathlib

for d in sys.argv[1:]:
    for q in pathlib.Path(d).iterdir():
        m = re.search(r'-v(\d+)$', q.name)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(q)
files = [p for d in sys.argv[1:] for p in pathlib.Path(d).rglob('*.xml')]
macro = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')
macros = {}
for p in files:
    for m in macro.finditer(p.read_text('utf-8')):
        macros[m.group(1)] = m.group(2).strip()

for p in files:
    t = o = p.read_text('utf-8')
    t = macro.sub('', t)
    t = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], t)
    t = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', t)
    t = re.sub(r'\s+android:lStar="[^"]*"', '', t)
    if t != o:
        p.write_text(t, 'utf-8')
